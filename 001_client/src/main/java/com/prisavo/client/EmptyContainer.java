/*
 * A do-nothing update sink reached through one shared instance. Strength is 0, isBlocked and
 * isAllowed return false for any input, and send and notifyUpdate discard their arguments.
 */
package com.prisavo.client;

public final class EmptyContainer implements UpdateSink {

   /**
    * Created eagerly and returned by getInstance; the class holds no other state.
    */
   private static final EmptyContainer INSTANCE = new EmptyContainer();

   @Override
   public int getStrength() {
      return 0;
   }

   @Override
   public boolean isBlocked(final BlockPos pos, final Object value) {
      return false;
   }

   @Override
   public void send(final BlockPos pos, final Object value, final int delay) {
   }

   @Override
   public boolean isAllowed(final BlockPos pos, final Object value) {
      return false;
   }

   public static EmptyContainer getInstance() {
      return INSTANCE;
   }

   @Override
   public void notifyUpdate(final BlockPos pos, final Object value, final int delay, final TickPriority type) {
   }
}
