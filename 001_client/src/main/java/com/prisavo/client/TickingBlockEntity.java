package com.prisavo.client;

/**
 * Implementers expose a position, a name, an enabled flag and per-tick updates.
 */
public interface TickingBlockEntity {
   BlockPos getComponent();

   String getName();

   boolean isEnabled();

   void tick();
}
