/*
 * Foliage placer that always reports its configured height and builds foliage as a stack of layers
 * whose radius grows further down. CODEC23 reads radius and offset through the shared buildCodec
 * fields and adds height, limited to the range 0 to 16.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public final class FixedHeightFeature
        extends SpreadPlacement {
    public static final Codec<FixedHeightFeature> CODEC23 = RecordCodecBuilder.create(
            instance -> FixedHeightFeature.buildCodec(instance).and(Codec.intRange(0, 16).fieldOf("height").forGetter(placer -> placer.height)
            ).apply(instance, (Function3<IntProvider, IntProvider, Integer, FixedHeightFeature>)FixedHeightFeature::new)
    );
    public final int height;

    public FixedHeightFeature(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    public int pickOffset(Random randomIn, int y, TreeConfig height) {
        // The arguments are ignored; the offset is always the stored height.
        return this.height;
    }

    @Override
    public FoliagePlacerType getType() {
        return FoliagePlacerType.FIXED_HEIGHT;
    }

    @Override
    public void placeAt(PoiManager reader, BiConsumer blockPosIn, Random randomIn, TreeConfig chunkGeneratorIn, int decoratedPos, LevelSlot structureData, int deltaPos, int baseRadius, int regenPos) {
        // Layer count: deltaPos when the slot is active, otherwise 1 or 2 at random.
        int i = structureData.isActive() ? deltaPos : 1 + randomIn.nextInt(2);

        // Runs i + 1 times, from regenPos down to regenPos - i inclusive. With regenPos 0, i 2,
        // baseRadius 2 and index 0, the radii k are 3, 4 and 5.
        for(int j = regenPos; j >= regenPos - i; --j) {
            int k = baseRadius + structureData.getIndex() + 1 - j;
            this.placeInArea(reader, blockPosIn, randomIn, chunkGeneratorIn, structureData.getLevel(), k, j, structureData.isActive());
        }

    }

    @Override
    public boolean shouldPlace(Random randomIn, int x, int y, int z, int deltaRadius, boolean worldGenSeedIn) {
        // With x 4 and z 3 the sum is 7, so this returns true at once. With x 3, z 3 and
        // deltaRadius 4 the sum is 6, and the circle test 18 > 16 also returns true.
        if (x + z >= 7) {
            return true;
        } else {
            return x * x + z * z > deltaRadius * deltaRadius;
        }
    }
}
