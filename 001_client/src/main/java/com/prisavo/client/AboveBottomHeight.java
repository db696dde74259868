package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class AboveBottomHeight extends HeightAnchor {
    /**
     * Offsets outside the SoundSet bounds fail to decode, as for BelowTopHeightProvider.
     */
    public static final Codec CODEC = Codec.intRange(SoundSet.MIN_VALUE, SoundSet.MAX_VALUE).fieldOf("above_bottom").xmap(AboveBottomHeight::new, HeightAnchor::getLevel).codec();

    public AboveBottomHeight(int offset) {
        super(offset);
    }

    @Override
    public String toString() {
        return this.getLevel() + " above bottom";
    }

    @Override
    public int sample(ClampedRange info) {
        // With min 0 and an offset of 5, this returns 5.
        return info.getMin() + this.getLevel();
    }
}
