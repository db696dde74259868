/*
 * Callback that receives an EquippedMob and a ChunkData2; usable as a lambda.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ChunkAction {
    void accept(EquippedMob radius, ChunkData2 ssb);
}
