package com.prisavo.client;

/**
 * Accepts removal and reset events and ignores both.
 */
public final class NoOpEntityLevelCallback implements EntityLevelCallback {
   @Override
   public void onEvent(RemovalReason reason) {
   }

   @Override
   public void onReset() {
   }
}
