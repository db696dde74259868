/*
 * Places the leaves of a large conifer crown one horizontal layer at a time, from foliageHeight
 * below the node up to the node, all shifted by offset. Each layer's radius grows with its depth
 * below the top. pickOffset returns a sample from crownHeight, which the codec bounds to 0..24,
 * and shouldPlace tests positions inside a layer by their x and z offsets.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public final class MegaPineFoliagePlacer extends SpreadPlacement {
    public static final Codec CODEC32 = RecordCodecBuilder.<MegaPineFoliagePlacer>create((instance) -> {
        return buildCodec(instance).and(IntProvider.createBoundedCodec(0, 24).fieldOf("crown_height").forGetter((placer) -> {
            return placer.crownHeight;
        })).apply(instance, (Function3) (offset, radius, crownHeight) -> new MegaPineFoliagePlacer((IntProvider) offset, (IntProvider) radius, (IntProvider) crownHeight));
    });
    private final IntProvider crownHeight;

    @Override
    public FoliagePlacerType getType() {
        return FoliagePlacerType.MEGA_PINE;
    }

    @Override
    public void placeAt(PoiManager level, BiConsumer blockSetter, Random random, TreeConfig config, int treeHeight, LevelSlot node, int foliageHeight, int foliageRadius, int offset) {
        BlockPos blockpos = node.getLevel();
        int i = 0;

        for (int j = blockpos.getY() - foliageHeight + offset; j <= blockpos.getY() + offset; ++j) {
            int k = blockpos.getY() - j;
            // Radius is foliageRadius plus the node index plus floor(depth / foliageHeight * 3.5);
            // with radius 2, index 0, height 10 and depth 4 it is 2 + floor(1.4) = 3, and the top
            // layer adds nothing.
            int l = foliageRadius + node.getIndex() + MathUtils.floorFloatToInt((float) k / (float) foliageHeight * 3.5F);
            int i1;
            // When a lower layer's radius equals the one above and j is even, the layer widens by
            // one; i keeps the unwidened radius for the next comparison.
            if (k > 0 && l == i && (j & 1) == 0) {
                i1 = l + 1;
            } else {
                i1 = l;
            }

            this.placeInArea(level, blockSetter, random, config, new BlockPos(blockpos.getX(), j, blockpos.getZ()), i1, 0, node.isActive());
            i = l;
        }

    }

    @Override
    public int pickOffset(Random random, int height, TreeConfig treeConfiguration) {
        return this.crownHeight.sample(random);
    }

    /**
     * True when x + z is at least 7 or the offset lies outside the circle of radius range; for
     * range 3, x 2 and z 3, 4 + 9 = 13 > 9 gives true.
     */
    @Override
    public boolean shouldPlace(Random random, int x, int y, int z, int range, boolean large) {
        if (x + z >= 7) {
            return true;
        } else {
            return x * x + z * z > range * range;
        }
    }

    public MegaPineFoliagePlacer(IntProvider offset, IntProvider radius, IntProvider crownHeight) {
        super(offset, radius);
        this.crownHeight = crownHeight;
    }
}
