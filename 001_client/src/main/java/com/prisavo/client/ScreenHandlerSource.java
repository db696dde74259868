/*
 * Declares three queries: a BlockPos, a Vector3, and whether a given LivingEntity can use it.
 */
package com.prisavo.client;

public interface ScreenHandlerSource {
   BlockPos getContainerState();

   Vector3 getInventoryType();

   boolean isUsableBy(LivingEntity entity);
}
