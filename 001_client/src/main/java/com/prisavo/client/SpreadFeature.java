/*
 * Grows columns of basalt on solid ground around a chosen origin. place first checks that the
 * origin has free space above valid ground. It then samples random points on the origin's level,
 * and for each point within reach it calls spreadAround. spreadAround scans a square, moves each
 * column up or down to a surface with descendToGround or ascendToGround, and stacks basalt there.
 * All the helpers share canPlaceAt and isGroundValid, and they move the mutable positions they are
 * given in place.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;

import javax.annotation.Nullable;

public final class SpreadFeature extends FeatureBase {
    /**
     * Ground made of any of these blocks is rejected, and ascendToGround stops when it reaches
     * one.
     */
    private static final ImmutableList IMPASSABLE_BLOCKS = ImmutableList.of(Blocks2.LAVA, Blocks2.BEDROCK, Blocks2.MAGMA_BLOCK, Blocks2.SOUL_SAND, Blocks2.NETHER_BRICKS, Blocks2.NETHER_BRICK_FENCE, Blocks2.NETHER_BRICK_STAIRS, Blocks2.NETHER_WART, Blocks2.CHEST, Blocks2.SPAWNER);
    private static final int SPREAD_LARGE = 8;
    private static final int SPREAD_SMALL = 5;
    private static final int ATTEMPTS_SMALL = 15;
    private static final int ATTEMPTS_LARGE = 50;

    public SpreadFeature(Codec configType) {
        super(configType);
    }

    @Override
    public boolean place(GenerationContext context) {
        int minY = context.getSettings().getSpawnHeight();
        BlockPos pos = context.getPosition();
        StreamSource level = context.getLevel();
        Random random = context.getRandom();
        ReachHeight config = (ReachHeight)context.getConfig();
        MutableVec3 spawnPos = pos.mutable();
        if (!isGroundValid(level, minY, spawnPos)) {
            return false;
        } else {
            int height = config.getHeight().sample(random);
            // With 90% chance the sample radius is capped at 5 and 50 points are drawn; otherwise
            // the cap is 8 with 15 points. For example, with height 3 and the first branch, 50
            // points fall in a 7x7 square on the origin's Y.
            boolean useLargeReach = random.nextFloat() < 0.9F;
            int adjustedRange = Math.min(height, useLargeReach ? SPREAD_SMALL : SPREAD_LARGE);
            int i = useLargeReach ? ATTEMPTS_LARGE : ATTEMPTS_SMALL;
            boolean placed = false;
            Iterator positions = BlockPos.randomBetween(random,
                    i,
                    pos.getX() - adjustedRange,
                    pos.getY(),
                    pos.getZ() - adjustedRange,
                    pos.getX() + adjustedRange,
                    pos.getY(),
                    pos.getZ() + adjustedRange).iterator();

            while(positions.hasNext()) {
                BlockPos randonMutablePos = (BlockPos)positions.next();
                // Points whose Manhattan distance from the origin exceeds the sampled height are
                // skipped, and nearer points get a larger depth.
                int remainingDepth = height - randonMutablePos.manhattanDistance(pos);
                if (remainingDepth >= 0) {
                    placed |= spreadAround(level, minY, randonMutablePos, remainingDepth, config.getReach().sample(random));
                }
            }

            return placed;
        }
    }

    /**
     * Walks down at most maxSteps blocks and stops above the level's start. It returns the first
     * position where isGroundValid holds, or null. With maxSteps of zero it returns null without
     * checking anything.
     */
    @Nullable
    private static BlockPos descendToGround(WorldAccessor2 level, int minY, MutableVec3 pos, int maxSteps) {
        MutableVec3 spawnPos = pos;

        while(spawnPos.getY() > level.start() + 1 && maxSteps > 0) {
            --maxSteps;
            if (isGroundValid(level, minY, pos)) {
                return pos;
            }

            spawnPos = pos;
            spawnPos.offsetBy(Direction3.DOWN);
        }

        return null;
    }

    // The position itself must be free and the block below it must be solid and not in the impassable list.
    private static boolean isGroundValid(WorldAccessor2 level, int minY, MutableVec3 pos) {
        if (!canPlaceAt(level, minY, pos)) {
            return false;
        } else {
            // The position is moved down to read the block below, then moved back up, so it ends
            // where it started.
            BlockState belowState = level.getBlockState(pos.offsetBy(Direction3.DOWN));
            pos.offsetBy(Direction3.UP);
            return !belowState.isNoOcclusion() && !IMPASSABLE_BLOCKS.contains(belowState.getBehaviour());
        }
    }

    /**
     * For each column in the square of side 2*spreadRange+1, the column is first moved to a
     * surface. It then gets up to depth - distance/2 + 1 basalt blocks placed upward. Existing
     * basalt is stepped over but still counts toward that total.
     */
    private boolean spreadAround(WorldAccessor2 level, int minY, BlockPos pos, int depth, int spreadRange) {
        boolean placed = false;
        Iterator positions = BlockPos.betweenClosed(
                pos.getX() - spreadRange,
                pos.getY(),
                pos.getZ() - spreadRange,
                pos.getX() + spreadRange,
                pos.getY(),
                pos.getZ() + spreadRange).iterator();

        while(true) {
            while(true) {
                while(positions.hasNext()) {
                    BlockPos adjPos = (BlockPos)positions.next();
                    int manhattanDistance = adjPos.manhattanDistance(pos);
                    // A free column is searched downward for ground, and a blocked column is
                    // searched upward for free space. Either search is limited to the column's
                    // distance from the centre.
                    BlockPos safePos =  canPlaceAt(level, minY, adjPos) ? descendToGround(level, minY, adjPos.mutable(), manhattanDistance) : ascendToGround(level, adjPos.mutable(), manhattanDistance);
                    if (safePos != null) {
                        // Example: depth 4 and distance 3 give 4 - 1 = 3, so at most four blocks
                        // are placed.
                        int remainingDepth = depth - manhattanDistance / 2;

                        MutableVec3 sourcePos;
                        for(sourcePos = safePos.mutable(); remainingDepth >= 0; --remainingDepth) {
                            if (canPlaceAt(level, minY, sourcePos)) {
                                setBlock(level, sourcePos, Blocks2.BASALT.getDefaultState());
                                sourcePos.offsetBy(Direction3.UP);
                                placed = true;
                            } else {
                                BlockState currentState = level.getBlockState(sourcePos);
                                // The stack ends at the first block that is neither placeable nor
                                // basalt.
                                if (!currentState.isBehaviour(Blocks2.BASALT)) {
                                    break;
                                }

                                sourcePos.offsetBy(Direction3.UP);
                            }
                        }
                    }
                }

                return placed;
            }
        }
    }

    /**
     * Walks up at most maxSteps blocks to the first non-occluding block. It returns null on
     * reaching an impassable block or the level's end.
     */
    @Nullable
    private static BlockPos ascendToGround(WorldAccessor2 level, MutableVec3 pos, int maxSteps) {
        MutableVec3 spawnPos = pos;

        while(spawnPos.getY() < level.end() && maxSteps > 0) {
            BlockState curBlockState = level.getBlockState(pos);
            --maxSteps;
            if (IMPASSABLE_BLOCKS.contains(curBlockState.getBehaviour())) {
                return null;
            }

            if (curBlockState.isNoOcclusion()) {
                return pos;
            }

            spawnPos = pos;
            spawnPos.offsetBy(Direction3.UP);
        }

        return null;
    }

    // Free space, or lava at or below the given height.
    private static boolean canPlaceAt(WorldAccessor2 level, int minY, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isNoOcclusion() || state.isBehaviour(Blocks2.LAVA) && pos.getY() <= minY;
    }
}
