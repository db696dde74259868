/*
 * Builds a tree by letting the parent placement lay out the trunk first and then adding branches
 * that angle outward in random directions from the upper half of the height. The returned list
 * holds the parent's slots plus one extra slot at each branch tip.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Tree generator that spawns branch segments at random offsets.
 */
public final class BranchingTreeFeature2 extends TripleCoordFeature {
    public static final Codec CODEC14 = RecordCodecBuilder.create((instance) -> heightCodecGroup(instance)
            .apply(instance, (Function3<Integer, Integer, Integer, BranchingTreeFeature2>) BranchingTreeFeature2::new));

    public BranchingTreeFeature2(int i, int j, int k) {
        super(i, j, k);
    }

    @Override
    public HeightProviderType getType() {
        return HeightProviderType.BRANCHING_TREE;
    }

    @Override
    public List placeFeatures(PoiManager config, BiConsumer level, Random pos, int random, BlockPos patch, TreeConfig branchungTreeChance) {
        List list = Lists.newArrayList();
        list.addAll(super.placeFeatures(config, level, pos, random, patch, branchungTreeChance));
        // The first branch starts 2 to 5 blocks below the given height; with a height of 12 and
        // nextInt(4) returning 1, it starts at 9.
        int i = random - 2 - pos.nextInt(4);

        // Each branch sits a further 2 to 5 blocks lower, and branching stops at half the height,
        // so a height of 12 allows branches only at 7 and above.
        for(int j = i; j > random / 2; j -= 2 + pos.nextInt(4)) {
            float f = pos.nextFloat() * MathUtils.TWO_PI_F;
            int k = 0;
            int l = 0;

            // Five steps along one angle; the 1.5 offset puts the first block 1 out in x and z,
            // and m / 2 makes the branch rise from j - 3 to j - 1.
            for(int m = 0; m < 5; ++m) {
                k = (int)(1.5F + MathUtils.fastCos(f) * (float)m);
                l = (int)(1.5F + MathUtils.fastSinUnwrapped(f) * (float)m);
                BlockPos blockPos = patch.offsetBy(k, j - 3 + m / 2, l);
                this.placeIfPossible(config, level, pos, blockPos, branchungTreeChance);
            }

            // The tip slot uses the last step's x and z offsets but the branch's own height j.
            list.add(new LevelSlot(patch.offsetBy(k, j, l), -2, false));
        }

        return list;
    }
}
