package com.prisavo.client;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

/**
 * A range of whole numbers that a count, level or score must fall in. A missing side is open, and
 * both ends are inclusive.
 */
public final class IntRange extends NumberRange {
    public static final IntRange ANY = new IntRange((Integer) null, (Integer) null);

    private IntRange(@Nullable Integer min, @Nullable Integer max) {
        super(min, max);
    }

    public static IntRange atLeast(int min) {
        return new IntRange(min, (Integer) null);
    }

    /**
     * A missing or null element gives ANY; a number gives exactly that number.
     */
    public static IntRange fromJson(@Nullable JsonElement element) {
        return (IntRange) fromJson(element, ANY, (BiFunction<JsonElement, String, Integer>) JsonUtils::convertToInt, (min, max) -> new IntRange((Integer) min, (Integer) max));
    }

    /**
     * A height between two anchors, both included, every height in between equally likely (the
     * count placements of SurfaceConstants).
     */
    public static RandomPicker2 of(HeightAnchor bottom, HeightAnchor top) {
        return new Between(bottom, top);
    }

    /** The picker IntRange.of gives. */
    private static final class Between extends RandomPicker2 {
        // Plain field names, as the code gives none.
        @SuppressWarnings("unchecked")
        static final PickerType<Between> TYPE = () -> RecordCodecBuilder.create((instance) -> instance.group(
                ((Codec<HeightAnchor>) HeightAnchor.CODEC).fieldOf("bottom").forGetter((Between picker) -> picker.bottom),
                ((Codec<HeightAnchor>) HeightAnchor.CODEC).fieldOf("top").forGetter((Between picker) -> picker.top)).apply(instance, Between::new));
        private final HeightAnchor bottom;
        private final HeightAnchor top;

        Between(HeightAnchor bottom, HeightAnchor top) {
            this.bottom = bottom;
            this.top = top;
        }

        /** An empty range (bottom above top) gives the bottom height. */
        @Override
        public int roll(Random random, ClampedRange range) {
            int min = this.bottom.sample(range);
            int max = this.top.sample(range);
            return max < min ? min : min + random.nextInt(max - min + 1);
        }

        @Override
        public PickerType getType() {
            return TYPE;
        }
    }

    public boolean matches(int value) {
        if (this.min != null && (Integer) this.min > value) {
            return false;
        }
        return this.max == null || (Integer) this.max >= value;
    }
}
