/*
 * Builds an IOException that reports where an invalid value was found. Every instance starts with
 * one SourceLocation in its path. Callers name and annotate the current element as the exception
 * passes through them, and getMessage reports the last location in the list together with the
 * value.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class InvalidValueException extends IOException {
   /**
    * Index 0 is the location currently being filled in; nameCurrentElement names it and pushes a
    * fresh one in front, so the last entry stays the first location ever named.
    */
   private final List path = Lists.newArrayList();
   private final String invalidValue;

   /**
    * An existing InvalidValueException is returned unchanged so its path is kept. Any other
    * cause's message becomes the invalid value, except that a FileNotFoundException gets the fixed
    * text "File not found".
    */
   public static InvalidValueException wrap(Exception cause) {
      if (cause instanceof InvalidValueException) {
         return (InvalidValueException)cause;
      } else {
         String message = cause.getMessage();
         if (cause instanceof FileNotFoundException) {
            message = "File not found";
         }

         return new InvalidValueException(message, cause);
      }
   }

   public InvalidValueException(String value) {
      path.add(new SourceLocation());
      invalidValue = value;
   }

   public InvalidValueException(String value, Throwable cause) {
      super(cause);
      path.add(new SourceLocation());
      invalidValue = value;
   }

   /**
    * The name goes onto the current front entry before the new blank one is inserted, so the next
    * call names the enclosing element.
    */
   public void nameCurrentElement(String name) {
      ((SourceLocation)path.get(0)).fileName = name;
      path.add(0, new SourceLocation());
   }

   @Override
   public String getMessage() {
      return "Invalid " + path.get(path.size() - 1) + ": " + invalidValue;
   }

   public void setCurrentComment(String frame) {
      ((SourceLocation)path.get(0)).prependFrame(frame);
   }
}
