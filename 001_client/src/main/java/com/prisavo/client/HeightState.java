/*
 * Pairs a height with a BlockState as an immutable value, and supplies a DataFixerUpper codec that
 * reads and writes it as an object with "height" and "state" fields.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class HeightState implements DefaultedElements {

    /**
     * Both fields are required. A height outside 0..SoundSet.MAX_HEIGHT inclusive fails
     * decoding.
     */
    public static final Codec CODEC = RecordCodecBuilder.<HeightState>create((holder) -> {
        return holder.group(
                Codec.intRange(0, SoundSet.MAX_HEIGHT).fieldOf("height").forGetter((instance) -> instance.height),
                BlockState.CODEC.fieldOf("state").forGetter((instance) -> instance.state)
            ).apply(holder, HeightState::new);
    });

    public final int height;
    public final BlockState state;

    /**
     * The constructor does not check the 0..SoundSet.MAX_HEIGHT range that CODEC enforces.
     */
    public HeightState(int height, BlockState state) {
        this.height = height;
        this.state = state;
    }
}
