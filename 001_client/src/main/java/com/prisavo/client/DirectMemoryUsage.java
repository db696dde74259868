/*
 * Adapts a buffer pool management bean into a LongSupplier that reports its used memory in bytes
 * on each call.
 */
package com.prisavo.client;

import java.lang.management.BufferPoolMXBean;
import java.util.function.LongSupplier;

public final class DirectMemoryUsage implements LongSupplier {

   public final BufferPoolMXBean bufferPool;

   public DirectMemoryUsage(BufferPoolMXBean bean) {
      this.bufferPool = bean;
   }

   @Override
   public long getAsLong() {
      return this.bufferPool.getMemoryUsed();
   }
}
