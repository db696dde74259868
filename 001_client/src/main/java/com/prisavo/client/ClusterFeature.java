/*
 * World-generation feature that places a single loot chest with vines beside it. It shuffles
 * candidate x and z values taken from the position's ColumnPos and tries every pair in random
 * order, finding a surface spot for each. At the first spot that is air or has no collision shape,
 * it places the chest and returns true; if no pair qualifies, nothing is placed and it returns
 * false.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class ClusterFeature extends FeatureBase {

    @Override
    public boolean place(GenerationContext context) {
        Random random = context.getRandom();
        StreamSource level = context.getLevel();
        ColumnPos blockpos = new ColumnPos(context.getPosition());
        // Shuffling both lists makes the chosen column random while still trying every pair before
        // giving up.
        List<Integer> list = IntStream.rangeClosed(blockpos.localX(), blockpos.regionX()).boxed().collect(Collectors.toList());
        Collections.shuffle(list, random);
        List<Integer> list1 = IntStream.rangeClosed(blockpos.localZ(), blockpos.sectorZ()).boxed().collect(Collectors.toList());
        Collections.shuffle(list1, random);
        MutableVec3 mutablePos = new MutableVec3();

        for (Integer i : list) {
            for(Integer j : list1) {
                // The y value is 0 here because the height comes from findNearestPoi with
                // WORLD_SURFACE.
                mutablePos.setComponents(i, 0, j);
                BlockPos blockpos1 = level.findNearestPoi(Heightmap.WORLD_SURFACE, mutablePos);
                if (level.isAirAt(blockpos1) || level.getState(blockpos1).getCollisionShape(level, blockpos1).isEmpty()) {
                    level.setBlock(blockpos1, Blocks.CHEST.defaultBlockState(), 2);
                    LootableContainer.setLootTable(level, random, blockpos1, LootTableIds.LOOT);
                    BlockState vineState = Blocks.VINE.defaultBlockState();

                    for(Direction3 direction : Direction2DSet.HORIZONTAL) {
                        BlockPos blockpos2 = blockpos1.offset(direction);
                        // A vine goes only on sides where the vine state may stand; the other
                        // sides are skipped.
                        if (vineState.isCollisionAllowed(level, blockpos2)) {
                            level.setBlock(blockpos2, vineState, 2);
                        }
                    }

                    // Returning here stops the search, so at most one chest is placed per call.
                    return true;
                }
            }
        }

        return false;
    }

    public ClusterFeature(Codec codec) {
        super(codec);
    }
}
