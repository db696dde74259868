/*
 * Height anchor that resolves to a fixed offset below the top of a ClampedRange. It is serialized
 * under "below_top" as an integer limited to SoundSet's MIN_VALUE..MAX_VALUE.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class BelowTopHeightProvider extends HeightAnchor {
    public static final Codec CODEC = Codec.intRange(SoundSet.MIN_VALUE, SoundSet.MAX_VALUE).fieldOf("below_top").xmap(BelowTopHeightProvider::new, HeightAnchor::getLevel).codec();

    public BelowTopHeightProvider(int offset) {
        super(offset);
    }

    @Override
    public String toString() {
        return this.getLevel() + " below top";
    }

    @Override
    public int sample(ClampedRange info) {
        // With min 0, max 256 and level 5, this yields 256 - 1 + 0 - 5 = 250.
        return info.getMax() - 1 + info.getMin() - this.getLevel();
    }
}
