/*
 * Builds placement positions in passes over a 16 by 16 column area that starts at the given
 * position. In pass i, getScanPositions picks a sampled number of random columns, starts each at
 * the world-surface height and asks scanForSurface for the i-th boundary going down. Passes go on
 * while any column gives one. A boundary is a state that isSolidForPlacement accepts sitting on
 * one it rejects that is not bedrock.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

public final class ScanningPlacement extends Feature2 {
    public ScanningPlacement(Codec pCodec) {
        super(pCodec);
    }

    @Override
    public Stream getPositions(
            DecorationContext context,
            Random random,
            Defaults defaults,
            BlockPos in
    ) {
        // The defaults must be a SlotCount, or the cast throws.
        return this.getScanPositions(context, random, (SlotCount) defaults, in);
    }

    public Stream getScanPositions(DecorationContext context, Random random, SlotCount pPlacementModifier, BlockPos pPos) {
        List list = Lists.newArrayList();
        int i = 0;

        boolean flag;
        do {
            flag = false;

            // the count is sampled again on every check of the loop condition
            for(int k = 0; k < pPlacementModifier.getCount().sample(random); ++k) {
                // Random column whose x and z are each 0 to 15 past pPos.
                int l = random.nextInt(16) + pPos.getX();
                int i1 = random.nextInt(16) + pPos.getZ();
                int j1 = context.lookup(Heightmap.WORLD_SURFACE, l, i1);
                // Pass i asks for the i-th boundary, so pass 0 takes the topmost one and pass 1
                // the next one down.
                int k1 = scanForSurface(context, l, j1, i1, i);
                if (k1 != Integer.MAX_VALUE) {
                    list.add(new BlockPos(l, k1, i1));
                    flag = true;
                }
            }

            // The loop ends after the first pass in which no column has a boundary this deep;
            // positions from every pass are kept.
            ++i;
        } while(flag);

        return list.stream();
    }

    private static int scanForSurface(DecorationContext level, int x, int startY, int z, int layer) {
        MutableVec3 mutableVec3 = new MutableVec3(x, startY, z);
        int i = 0;
        BlockState blockstate = level.getChunkAt(mutableVec3);

        // The lowest y tested is getSize(), since each step reads j - 1; with getSize() 0 the scan
        // stops at y 0.
        for(int j = startY; j >= level.getSize() + 1; --j) {
            mutableVec3.withY(j - 1);
            BlockState blockstate1 = level.getChunkAt(mutableVec3);
            // Counts a boundary when the state above, the one read last, passes
            // isSolidForPlacement, while the one below fails it and is not bedrock.
            if (!isSolidForPlacement(blockstate1) && isSolidForPlacement(blockstate) && !blockstate1.isBehaviour(Blocks2.BEDROCK)) {
                if (i == layer) {
                    // Returns the y of the upper state, one above the rejected one.
                    return mutableVec3.getY() + 1;
                }

                ++i;
            }

            blockstate = blockstate1;
        }

        // Integer.MAX_VALUE means there is no such boundary, and the caller skips that column.
        return Integer.MAX_VALUE;
    }

    private static boolean isSolidForPlacement(BlockState state) {
        return state.isNoOcclusion() || state.isBehaviour(Blocks2.WATER) || state.isBehaviour(Blocks2.LAVA);
    }
}
