/*
 * A foliage placer with a fixed offset of 0 fills three layers around an origin raised by the
 * given offset, at heights -1-depth, -depth and 0. shouldPlace decides single positions inside
 * each layer. The codec builds instances from two IntProviders.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public final class PairedFeature extends SpreadPlacement {
    public static final Codec CODEC = RecordCodecBuilder.<PairedFeature>create(
            instance -> buildCodec(instance).apply(instance, (BiFunction<IntProvider, IntProvider, PairedFeature>) PairedFeature::new)
    );

    @Override
    public int pickOffset(Random random, int height, TreeConfig config) {
        return 0;
    }

    @Override
    public FoliagePlacerType getType() {
        return FoliagePlacerType.PAIRED_FEATURE;
    }

    @Override
    public void placeAt(PoiManager reader, BiConsumer placer, Random random, TreeConfig config, int height, LevelSlot slot, int depth, int radius, int offset) {
        boolean active = slot.isActive();
        BlockPos origin = slot.getLevel().up(offset);
        // With radius 2, index 1 and depth 3 the layers are: y -4 with radius 3, y -3 with radius
        // 1, and y 0 with radius 2.
        placeInArea(reader, placer, random, config, origin, radius + slot.getIndex(), -1 - depth, active);
        placeInArea(reader, placer, random, config, origin, radius - 1, -depth, active);
        placeInArea(reader, placer, random, config, origin, radius + slot.getIndex() - 1, 0, active);
    }

    public PairedFeature(IntProvider radius, IntProvider offset) {
        super(radius, offset);
    }

    @Override
    public boolean shouldPlace(Random random, int dx, int y, int dz, int radius, boolean large) {
        // At y 0: dx 2 and dz 1 give true; dx 2 and dz 0 give false; dx 1 and dz 1 give false. At
        // any other height only the corner with dx equal to dz equal to a radius above 0 gives
        // true.
        if (y == 0) {
            if (dx > 1 || dz > 1) {
                if (dx != 0 && dz != 0) {
                    return true;
                }
            }
            return false;
        } else {
            if (dx == radius && dz == radius && radius > 0) {
                return true;
            }
            return false;
        }
    }
}
