/*
 * Grows a glowstone cluster that hangs from a netherrack, basalt or blackstone ceiling. The start
 * position must be empty with one of those blocks directly above, otherwise place returns false.
 * The seed block is set first, then 1500 random tries extend the cluster.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ChorusPlantFeature extends FeatureBase
{
    public ChorusPlantFeature(final Codec codec) {
        super(codec);
    }
    
    @Override
    public boolean place(final GenerationContext featurePlaceContext) {
        final StreamSource level = featurePlaceContext.getLevel();
        final BlockPos position = featurePlaceContext.getPosition();
        final Random random = featurePlaceContext.getRandom();
        if (!level.isEmptyBlock(position)) {
            return false;
        }
        final BlockState wa;
        if (!(wa = level.getBlockState(position.up())).is(Blocks.NETHERRACK) && !wa.is(Blocks.BASALT) && !wa.is(Blocks.BLACKSTONE)) {
            return false;
        }
        level.setBlock(position, Blocks.GLOWSTONE.defaultBlockState(), 2);
        for (int i = 0; i < 1500; ++i) {
            final BlockPos offsetBy;
            // Offsets run from -7 to 7 horizontally and from 0 to -11 vertically, so growth stays
            // at or below the seed.
            if (level.getBlockState(offsetBy = position.offsetBy(random.nextInt(8) - random.nextInt(8), -random.nextInt(12), random.nextInt(8) - random.nextInt(8))).isAir()) {
                int n = 0;
                final Direction3[] values;
                for (int length = (values = Direction3.values()).length, j = 0; j < length; ++j) {
                    // Counting stops at a second glowstone neighbour, so only air cells touching
                    // exactly one glowstone block are filled.
                    if (level.getBlockState(offsetBy.offset(values[j])).is(Blocks.GLOWSTONE) && ++n > 1) {
                        break;
                    }
                }
                if (n == 1) {
                    level.setBlock(offsetBy, Blocks.GLOWSTONE.defaultBlockState(), 2);
                }
            }
        }
        return true;
    }
}
