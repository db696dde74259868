/*
 * Sends println output for strings and objects to log4j at info level, tagged with the prefix,
 * instead of writing it to the wrapped stream. Print methods not overridden here are inherited and
 * still write to the OutputStream given to the constructor.
 */
package com.prisavo.client;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingPrintStream extends PrintStream {
   public static final Logger LOGGER = LogManager.getLogger();
   public final String prefix;

   public void println(@Nullable String line) {
      this.logLine(line);
   }

   public void logLine(@Nullable String line) {
      LOGGER.info("[{}]: {}", this.prefix, line);
   }

   public void println(Object value) {
      // String.valueOf turns a null object into the text "null" before logging.
      this.logLine(String.valueOf(value));
   }

   public LoggingPrintStream(String prefix, OutputStream out) {
      super(out);
      this.prefix = prefix;
   }
}
