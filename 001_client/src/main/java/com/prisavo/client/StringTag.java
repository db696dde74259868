package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public final class StringTag implements Tag {
   private static final char SINGLE_QUOTE = '\'';
   private final String value;
   private static final int MAX_SIZE = 288;
   private static final char NUL = '\u0000';
   private static final char DOUBLE_QUOTE = '"';
   private static final char ESCAPE = '\\';
   private static final StringTag EMPTY = new StringTag("");
   public static final TagType TYPE = new StringTagType();

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   public static String quoteAndEscape(String text) {
      // index 0 is a placeholder, replaced by the chosen quote character at the end
      StringBuilder builder = new StringBuilder(" ");
      int quote = 0;

      for(int i = 0; i < text.length(); ++i) {
         char c;
         if ((c = text.charAt(i)) == '\\') {
            builder.append('\\');
         } else if (c == '"' || c == '\'') {
            if (quote == 0) {
               quote = c == '"' ? '\'' : '"';
            }

            if (quote == c) {
               builder.append('\\');
            }
         }

         builder.append(c);
      }

      if (quote == 0) {
         quote = 34;
      }

      builder.setCharAt(0, (char)quote);
      builder.append((char)quote);
      return builder.toString();
   }

   @Override
   public byte getId() {
      return 8;
   }

   @Override
   public String toString() {
      return Tag.super.asString();
   }

   @Override
   public StringTag copy() {
      return this;
   }

   @Override
   public String asString() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof StringTag && Objects.equals(this.value, ((StringTag)other).value);
   }

   public static StringTag of(String text) {
      return text.isEmpty() ? EMPTY : new StringTag(text);
   }

   @Override
   public void accept(TagVisitor visitor) {
      visitor.visit(this);
   }

   private StringTag(String value) {
      this.value = value;
      Objects.requireNonNull(value, "Null string not allowed");
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeUTF(this.value);
   }

   @Override
   public TagType getType() {
      return TYPE;
   }
}
