/*
 * Writes each option as a "key:value" line to the writer and returns the value it was given
 * unchanged. Passing it through an option-reading pass therefore dumps every value without
 * changing any of them. Plain values are printed directly, objects are printed through their
 * formatter, and indexed objects are printed as their integer index.
 */
package com.prisavo.client;

import java.io.PrintWriter;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class PrintWriterLogger implements ValueReader {
   public final GameOptions options;
   public final PrintWriter writer;

   @Override
   public String readString(String key, String value) {
      this.printKey(key);
      this.writer.println(value);
      return value;
   }

   @Override
   public double readDouble(String key, double value) {
      this.printKey(key);
      this.writer.println(value);
      return value;
   }

   @Override
   public Object readObject(String key, Object value, Function parser, Function formatter) {
      this.printKey(key);
      // The formatter's result is cast to String before printing.
      this.writer.println((String)formatter.apply(value));
      return value;
   }

   @Override
   public int readInt(String key, int value) {
      this.printKey(key);
      this.writer.println(value);
      return value;
   }

   @Override
   public Object readIndexedObject(String key, Object value, IntFunction lookup, ToIntFunction indexOf) {
      this.printKey(key);
      // The value is stored as its integer index from indexOf, not as text.
      this.writer.println(indexOf.applyAsInt(value));
      return value;
   }

   @Override
   public float readFloat(String key, float value) {
      this.printKey(key);
      this.writer.println(value);
      return value;
   }

   public PrintWriterLogger(GameOptions options, PrintWriter writer) {
      this.options = options;
      this.writer = writer;
   }

   @Override
   public boolean readBoolean(String key, boolean value) {
      this.printKey(key);
      this.writer.println(value);
      return value;
   }

   /**
    * Prints only the key and a colon; each read method then ends the line with println.
    */
   public void printKey(String key) {
      this.writer.print(key);
      this.writer.print(':');
   }
}
