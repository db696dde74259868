/*
 * Uncaught-exception handler that writes two error entries to the logger it was given: a fixed
 * message, then the throwable itself.
 */
package com.prisavo.client;

import org.apache.logging.log4j.Logger;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
   private final Logger logger;

   public LoggingExceptionHandler(Logger logger) {
      this.logger = logger;
   }
   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      this.logger.error(EntryComparator.decryptString(""));
      this.logger.error(throwable);
   }
}
