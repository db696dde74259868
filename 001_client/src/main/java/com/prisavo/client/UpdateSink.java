package com.prisavo.client;

/**
 * Scheduled ticks of a world (of its blocks or of its fluids): a tick is scheduled for a position
 * and an owner, the block or fluid that is to be ticked, a number of game ticks ahead.
 */
public interface UpdateSink {
   static UpdateSink getInstance() {
      return EmptyContainer.getInstance();
   }

   /**
    * True when a tick for owner at pos is due and runs during the current game tick.
    */
   boolean isBlocked(BlockPos pos, Object owner);

   /**
    * True when a tick for owner at pos is scheduled and still waiting.
    */
   boolean isAllowed(BlockPos pos, Object owner);

   void notifyUpdate(BlockPos pos, Object owner, int delay, TickPriority priority);

   /**
    * Number of ticks waiting.
    */
   int getStrength();

   default void send(BlockPos pos, Object owner, int delay) {
      this.notifyUpdate(pos, owner, delay, TickPriority.NORMAL);
   }

   default void schedule(BlockPos pos, Object owner, int delay) {
      this.send(pos, owner, delay);
   }

   default void scheduleTick(BlockPos pos, Object owner, int delay) {
      this.send(pos, owner, delay);
   }

   default void scheduleTick(BlockPos pos, Object owner, int delay, TickPriority priority) {
      this.notifyUpdate(pos, owner, delay, priority);
   }

   default boolean hasScheduledTick(BlockPos pos, Object owner) {
      return this.isAllowed(pos, owner);
   }

   default boolean isScheduled(BlockPos pos, Object owner) {
      return this.isAllowed(pos, owner);
   }

   default boolean isTickScheduled(BlockPos pos, Object owner) {
      return this.isAllowed(pos, owner);
   }

   default boolean isTickPending(BlockPos pos, Object owner) {
      return this.isBlocked(pos, owner);
   }
}
