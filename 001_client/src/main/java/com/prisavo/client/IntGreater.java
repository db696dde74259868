package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

/**
 * A height above a bottom anchor, at most the top anchor, every height in between equally likely
 * (ExpressionFactory.visitGreater; IntRange.of is the form that includes the bottom).
 */
public final class IntGreater extends RandomPicker2 {
    // Plain field names, as the code gives none.
    @SuppressWarnings("unchecked")
    static final PickerType<IntGreater> TYPE = () -> RecordCodecBuilder.create((instance) -> instance.group(
            ((Codec<HeightAnchor>) HeightAnchor.CODEC).fieldOf("bottom").forGetter((IntGreater picker) -> picker.bottom),
            ((Codec<HeightAnchor>) HeightAnchor.CODEC).fieldOf("top").forGetter((IntGreater picker) -> picker.top)).apply(instance, IntGreater::new));
    private final HeightAnchor bottom;
    private final HeightAnchor top;

    private IntGreater(HeightAnchor bottom, HeightAnchor top) {
        this.bottom = bottom;
        this.top = top;
    }

    public static IntGreater of(HeightAnchor bottom, HeightAnchor top) {
        return new IntGreater(bottom, top);
    }

    /** When nothing lies above the bottom within the top, the top height is given. */
    @Override
    public int roll(Random random, ClampedRange range) {
        int min = this.bottom.sample(range) + 1;
        int max = this.top.sample(range);
        return max < min ? max : min + random.nextInt(max - min + 1);
    }

    @Override
    public PickerType getType() {
        return TYPE;
    }
}
