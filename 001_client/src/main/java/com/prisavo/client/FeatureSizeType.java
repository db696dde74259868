package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A kind of feature size, with the codec its sizes are read and written with.
 */
public interface FeatureSizeType {
    Codec getCodec();
}
