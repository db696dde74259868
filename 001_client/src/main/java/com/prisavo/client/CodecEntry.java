/*
 * Immutable holder that pairs a ResourceKey with a required codec and a second codec that may be
 * null.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

public final class CodecEntry {
    private final ResourceKey type;
    private final Codec codec;
    @Nullable
    private final Codec optionalCodec;

    public Codec getCodec() {
        return this.codec;
    }

    public ResourceKey getType() {
        return this.type;
    }

    public CodecEntry(ResourceKey type, Codec codec, @Nullable Codec optionalCodec) {
        this.type = type;
        this.codec = codec;
        this.optionalCodec = optionalCodec;
    }

    @Nullable
    public Codec getOptionalCodec() {
        return this.optionalCodec;
    }

    /**
     * Check this before using getOptionalCodec, which returns null when no second codec was given.
     */
    public boolean hasOptionalCodec() {
        return this.optionalCodec != null;
    }
}
