/*
 * Builds a bending trunk with an optional side branch as a height provider, placing one slice per
 * level through the inherited placeIfEmpty and placeIfPossible helpers. placeFeatures places the
 * slice below the start, climbs config levels while shifting sideways near the top, then walks a
 * short diagonal branch in a second random direction, returning the top positions as LevelSlot
 * attachments.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public final class BranchingTreeFeature extends HeightProvider {

    /**
     * Decodes the three shared height integers from heightCodecGroup and passes them to the
     * constructor in the same order.
     */
    public static final Codec CODEC3 = RecordCodecBuilder.create((instance) -> {
        return heightCodecGroup(instance).apply(instance, (Function3) (baseHeight, heightRandA, heightRandB) -> {
            return new BranchingTreeFeature(((Integer) baseHeight).intValue(), ((Integer) heightRandA).intValue(), ((Integer) heightRandB).intValue());
        });
    });

    public BranchingTreeFeature(int baseHeight, int rand1, int rand2) {
        super(baseHeight, rand1, rand2);
    }

    @Override
    public HeightProviderType getType() {
        return HeightProviderType.BRANCHING_TREE;
    }

    @Override
    public List placeFeatures(PoiManager feature, BiConsumer mainConfig, Random secondaryConfig, int config, BlockPos rand1, TreeConfig rand2) {
        removeAllSliceIfEmpty(feature, mainConfig, secondaryConfig, rand1.down(), rand2);
        List<LevelSlot> attachments = Lists.newArrayList();
        Direction3 direction = Direction2DSet.HORIZONTAL.randomDirection(secondaryConfig);
        // bendStart falls between config - 4 and config - 1 and bendSteps between 1 and 3; with
        // config 6, nextInt(4) = 1 and nextInt(3) = 1, the trunk shifts one block at levels 4 and
        // 5.
        int bendStart = config - secondaryConfig.nextInt(4) - 1;
        int bendSteps = 3 - secondaryConfig.nextInt(3);
        MutableVec3 mutablePos = new MutableVec3();
        int x = rand1.getX();
        int z = rand1.getZ();
        int topY = 0;
        for(int step = 0; step < config; ++step) {
            int y = rand1.getY() + step;
            if (step >= bendStart && bendSteps > 0) {
                x += direction.getStepX();
                z += direction.getStepZ();
                --bendSteps;
            }
            // topY tracks one above the highest slice that was actually placed, and stays 0 if
            // none were.
            if (removeSliceIfPossible(feature, mainConfig, secondaryConfig, mutablePos.setComponents(x, y, z), rand2)) {
                topY = y + 1;
            }
        }
        attachments.add(new LevelSlot(new BlockPos(x, topY, z), 1, false));
        x = rand1.getX();
        z = rand1.getZ();
        Direction3 branchDirection = Direction2DSet.HORIZONTAL.randomDirection(secondaryConfig);
        // A branch is only tried when its direction differs from the trunk's; it starts back at
        // the base column, one or two levels below bendStart.
        if (branchDirection != direction) {
            int branchStart = bendStart - secondaryConfig.nextInt(2) - 1;
            int branchSteps = 1 + secondaryConfig.nextInt(3);
            topY = 0;
            // Each pass uses up one of the 1 to 3 branchSteps even when branchStep is below 1 and
            // nothing is placed, so a low start shortens the branch.
            for(int branchStep = branchStart; branchStep < config && branchSteps > 0; --branchSteps) {
                if (branchStep >= 1) {
                    int branchY = rand1.getY() + branchStep;
                    x += branchDirection.getStepX();
                    z += branchDirection.getStepZ();
                    if (removeSliceIfPossible(feature, mainConfig, secondaryConfig, mutablePos.setComponents(x, branchY, z), rand2)) {
                        topY = branchY + 1;
                    }
                }
                ++branchStep;
            }
            // The branch attachment is added only when topY is above 1, so nothing is added when
            // no branch slice was placed.
            if (topY > 1) {
                attachments.add(new LevelSlot(new BlockPos(x, topY, z), 0, false));
            }
        }
        return attachments;
    }

    /**
     * This feature's name for placeIfEmpty: the trunk slice goes in unless a matching state is in range.
     */
    private static void removeAllSliceIfEmpty(PoiManager poi, BiConsumer placer, Random random, BlockPos pos, TreeConfig config) {
        placeIfEmpty(poi, placer, random, pos, config);
    }

    /**
     * This feature's name for placeIfPossible: true when the slice was placed.
     */
    private static boolean removeSliceIfPossible(PoiManager poi, BiConsumer placer, Random random, BlockPos pos, TreeConfig config) {
        return placeIfPossible(poi, placer, random, pos, config);
    }
}
