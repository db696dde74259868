/*
 * Creates named threads in one group, numbers them from 1, forces normal priority and logs any
 * uncaught exception with the thread and the runnable.
 */
package com.prisavo.client;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PriorityThreadFactory implements ThreadFactory {
   private final ThreadGroup threadGroup;
   /**
    * Atomic, so concurrent newThread calls never get the same number; names run prefix-1, prefix-2
    * and so on.
    */
   private final AtomicInteger threadNumber = new AtomicInteger(1);
   private final String namePrefix;
   private static final Logger logger = LogManager.getLogger();
   
   public PriorityThreadFactory(String name) {
	   SecurityManager securitymanager;
      // Uses the security manager's group when one is installed, otherwise the group of the thread
      // constructing this factory.
      this.threadGroup = (securitymanager = System.getSecurityManager()) != null ? securitymanager.getThreadGroup() : Thread.currentThread().getThreadGroup();
      this.namePrefix = name + "-";
}

   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread;
      (thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L)).setUncaughtExceptionHandler((failedThread, throwable) -> {
         logger.error("Caught exception in thread {} from {}", failedThread, runnable);
         logger.error("", throwable);
      });
  // A new thread inherits its creator's priority, so this resets it.
  if (thread.getPriority() != Thread.NORM_PRIORITY) {
     thread.setPriority(Thread.NORM_PRIORITY);
  }

  return thread;
}
}
