/*
 * getTimestamp returns 0 on every call and tickOnce does nothing, so the reported time never
 * advances.
 */
package com.prisavo.client;

public final class ZeroTimer implements Timed {
   
   @Override
   public long getTimestamp() {
      return 0L;
   }
   
   @Override
   public void tickOnce() {
   }
}
