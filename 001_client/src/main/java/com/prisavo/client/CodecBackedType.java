/*
 * A Feature3 built on the given codec, whose factory is SurfacePlacer's constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class CodecBackedType extends Feature3 {
    public CodecBackedType(Codec pCodec) {
        super(pCodec);
    }

    @Override
    public ChunkEntityFactory getFactory() {
        return SurfacePlacer::new;
    }
}
