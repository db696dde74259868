/*
 * Chunk update listener that gives a weight per block position and a nullable nibble array per
 * section position.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface ResultProvider extends ChunkUpdateListener {
   int getWeight(BlockPos pos);

   @Nullable
   NibbleArray3 findTarget(PackedSectionPos pos);
}
