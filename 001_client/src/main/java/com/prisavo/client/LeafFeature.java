/*
 * Places four square foliage layers at heights treeHeight - 3 up to treeHeight relative to pos,
 * using config.radius for the lower three layers and one less for the top. Layers below the top
 * keep only edge cells, the top layer is filled, and positions whose current state passes
 * isOutsideTest are skipped. getFoliageRadius reports the radius for the same four heights and 0
 * elsewhere.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class LeafFeature extends TreeFeature {
    public LeafFeature(final Codec codec) {
        super(codec);
    }

    @Override
    public void placeTrunk(final WorldAccessor2 level, final Random random, final BlockPos pos, final int treeHeight, final MutableVec3 mutable, final FoliageConfig config) {
        for (int y = treeHeight - 3; y <= treeHeight; ++y) {
            final int radius = y < treeHeight ? config.radius : config.radius - 1;
            final int inner = config.radius - 2;
            for (int xOff = -radius; xOff <= radius; ++xOff) {
                for (int zOff = -radius; zOff <= radius; ++zOff) {
                    // Below the top layer only the sides are placed, corners left out
                    if (y >= treeHeight || (xOff == -radius || xOff == radius) != (zOff == -radius || zOff == radius)) {
                        mutable.addInts(pos, xOff, y, zOff);
                        if (level.getState(mutable).isOutsideTest(level, mutable)) {
                            continue;
                        }
                        BlockState state = config.foliageProvider.getState(random, pos);
                        if (state.hasProperty(BlockStateProperties.WEST) && state.hasProperty(BlockStateProperties.EAST) && state.hasProperty(BlockStateProperties.NORTH) && state.hasProperty(BlockStateProperties.SOUTH) && state.hasProperty(BlockStateProperties.UP)) {
                            // UP is set on the top two layers. Each side is set when its offset
                            // goes past inner = radius - 2, so with radius 2, xOff of -1 and -2
                            // both set WEST.
                            state = state.withProperty(BlockStateProperties.UP, y >= treeHeight - 1);
                            state = state.withProperty(BlockStateProperties.WEST, xOff < -inner);
                            state = state.withProperty(BlockStateProperties.EAST, xOff > inner);
                            state = state.withProperty(BlockStateProperties.NORTH, zOff < -inner);
                            state = state.withProperty(BlockStateProperties.SOUTH, zOff > inner);
                        }
                        this.setBlock(level, mutable, state);
                    }
                }
            }
        }
    }

    @Override
    public int getFoliageRadius(final int i, final int treeHeight, final int radius, final int order) {
        int j = 0;
        // Both branches return the radius, so for treeHeight 10 orders 7 to 10 give the radius and
        // all others 0.
        if (order < treeHeight && order >= treeHeight - 3) {
            j = radius;
        }
        else if (order == treeHeight) {
            j = radius;
        }
        return j;
    }
}
