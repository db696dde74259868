/*
 * Maps a block state, a direction, another state, a level and two positions to a resulting state;
 * onLoad is an optional no-op hook.
 */
package com.prisavo.client;

public interface InteractionHandler {
   BlockState useItemOn(BlockState state,
                        Direction3 player,
                        BlockState face,
                        WorldAccessor2 level,
                        BlockPos currentPos,
                        BlockPos facingPos
   );

   default void onLoad(WorldAccessor2 level) {
   }
}
