package com.prisavo.client;

import java.util.stream.Stream;

public interface StreamSource extends Container
{
    Stream streamFor(final PackedSectionPos pos, final Feature3 feature);
    
    /**
     * The same lookup as streamFor, under the name BlobFeature calls.
     */
    default Stream stream2(final PackedSectionPos pos, final Feature3 feature) {
        return this.streamFor(pos, feature);
    }
    
    /**
     * By default every position is accepted.
     */
    default boolean isCompatible(final BlockPos pos) {
        return true;
    }
    
    long getSeed();
    
    /**
     * Whether a block height lies below the bottom or at or above the top of this level.
     */
    default boolean isOutsideBounds(final int y) {
        return y < this.start() || y >= this.end();
    }
    
    default boolean hasWaterAt(final BlockPos pos) {
        return this.getFluidState(pos).is(FluidTags.water);
    }
}
