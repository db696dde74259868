/*
 * Grows a branching plant: a trunk of one to three blocks straight up, then branches that start
 * beside the trunk top and climb, with each block placed through placeVegetation. One mutable
 * position serves every step, and the method returns true even when the trunk stops early.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class BranchedFeature extends VegetationFeature {
    public BranchedFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean doPlace(WorldAccessor2 level, Random random, BlockPos pos, BlockState state) {
        BlockPos mutableblockpos = pos.mutable();
        int i = random.nextInt(3) + 1;

        for(int j = 0; j < i; ++j) {
            if (!placeVegetation(level, random, mutableblockpos, state)) {
                return true;
            }

            mutableblockpos.offsetBy(Direction3.UP);
        }

        // Taken after the last upward move, it is one above the top trunk block: a 2-block trunk
        // at y and y+1 gives y+2, and each branch starts one step sideways from here.
        BlockPos blockpos = mutableblockpos.immutable();
        int j1 = random.nextInt(3) + 2;
        List<Direction3> list = Lists.newArrayList(Direction2DSet.HORIZONTAL);
        Collections.shuffle(list, random);

        for(Direction3 direction : list.subList(0, j1)) {
            mutableblockpos.copyFrom(blockpos);
            mutableblockpos.offsetBy(direction);
            int i1 = random.nextInt(5) + 2;
            int k = 0;
            int l = 0;

            while(l < i1 && placeVegetation(level, random, mutableblockpos, state)) {
                ++k;
                mutableblockpos.offsetBy(Direction3.UP);
                // The first step always branches sideways, later ones only sometimes
                if (l == 0 || k >= 2 && random.nextFloat() < 0.25F) {
                    // k counts climbs since the last sideways move, so a later sideways step needs
                    // at least two more climbs and then a 25% roll.
                    k = 0;
                    mutableblockpos.offsetBy(direction);
                }
                ++l;
            }
        }

        return true;
    }
}
