package com.prisavo.client;

import java.util.stream.Stream;

public interface StreamSource extends Container
{
    Stream streamFor(final PackedSectionPos pos, final Feature3 feature);
    
    /**
     * By default every position is accepted.
     */
    default boolean isCompatible(final BlockPos pos) {
        return true;
    }
    
    long getSeed();
}
