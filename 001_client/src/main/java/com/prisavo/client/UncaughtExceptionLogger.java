/*
 * Handles exceptions that escape a thread by logging an error line through the given logger. It
 * then logs the thread's name as the message, together with the throwable, so each record shows
 * which thread failed.
 */
package com.prisavo.client;

import org.apache.logging.log4j.Logger;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
   private final Logger logger;

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      this.logger.error("Caught previously unhandled exception :");
      this.logger.error(thread.getName(), throwable);

   }

   public UncaughtExceptionLogger(Logger logger) {
      this.logger = logger;
   }
}
