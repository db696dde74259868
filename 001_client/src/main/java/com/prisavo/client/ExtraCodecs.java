package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Codecs the generation settings share beyond the library's own.
 */
public final class ExtraCodecs {
    /** A whole number, as the settings write counts and heights (BendingTreeFeature's min_height_for_leaves). */
    public static final Codec<Integer> INT_CODEC = Codec.INT;

    private ExtraCodecs() {
    }
}
