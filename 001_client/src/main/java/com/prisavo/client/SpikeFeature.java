/*
 * Generates a cluster hanging under ground or pillar blocks. place checks that the origin is empty
 * with such a block above it, then scatters pillar blocks, then drops downward columns ending in
 * an aged tip block. Both passes pick random offsets around the origin and write with flag 2.
 * placeColumn walks the caller's mutable position downward, so that position is moved when it
 * returns.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SpikeFeature extends FeatureBase {

    /**
     * Cached once because values() builds a new array per call, and scatterBlocks walks it for
     * every candidate spot.
     */
    private static final Direction3[] DIRECTIONS = Direction3.values();

    public static void placeColumn(
        WorldAccessor2 worldIn,
        Random rand,
        MutableVec3 mutablePos,
        int height,
        int minAge,
        int maxAge
    ) {
        // Runs up to height+1 steps and moves down one block after each, so occupied blocks are
        // skipped rather than ending the column.
        for (int i = 0; i <= height; i++) {
            if (worldIn.isEmptyBlock(mutablePos)) {
                // A plain column block goes in only when it is not the last step and the block
                // below is empty; otherwise the aged top block is placed and the column stops.
                if (i != height && worldIn.isEmptyBlock(mutablePos.down())) {
                    worldIn.setBlock(mutablePos, Blocks2.columnBlock.defaultBlockState(), 2);
                } else {
                    worldIn.setBlock(
                        mutablePos, Blocks2.ageTopBlock.defaultBlockState().withProperty(
                            AgeBasedBlock.AGE,
                            MathUtils.randomIntOrMin(rand, minAge, maxAge)
                        ), 2
                    );
                    break;
                }
            }
            mutablePos.offsetBy(Direction3.DOWN);
        }
    }

    @Override
    public boolean place(GenerationContext context) {

        StreamSource worldIn = context.getLevel();
        BlockPos pos = context.getPosition();
        Random rand = context.getRandom();

        // Succeeds only when the origin is empty and hangs from a ground or pillar block;
        // otherwise nothing is written and false is returned.
        if (worldIn.isEmptyBlock(pos)) {
            BlockState upState = worldIn.getBlockState(pos.up());
            if (upState.isBehaviour(Blocks2.groundBlock) || upState.isBehaviour(Blocks2.pillarBlock)) {
                // Scatter runs first, so the pillar blocks it adds can serve as anchors for
                // columns in placeColumns.
                scatterBlocks(worldIn, rand, pos);
                placeColumns(worldIn, rand, pos);
                return true;
            }
        }
        return false;
    }

    private void placeColumns(
        WorldAccessor2 worldIn,
        Random rand,
        BlockPos start
    ) {
        MutableVec3 mutablePos = new MutableVec3();
        int maxPillars = 100;
        for (int i = 0; i < maxPillars; i++) {
            // Each difference of two nextInt calls gives a spread peaked at zero: x and z in
            // -7..7, y in -6..1, so columns mostly start at or below the origin.
            mutablePos.addInts(
                start,
                rand.nextInt(8) - rand.nextInt(8),
                rand.nextInt(2) - rand.nextInt(7),
                rand.nextInt(8) - rand.nextInt(8)
            );

            if (worldIn.isEmptyBlock(mutablePos)) {
                BlockState upState = worldIn.getBlockState(mutablePos.up());
                if (upState.isBehaviour(Blocks2.groundBlock) || upState.isBehaviour(Blocks2.pillarBlock)) {

                    // One in six doubles the height, then an independent one in five forces it to
                    // 1, overriding any doubling.
                    int height = MathUtils.randomIntOrMin(rand, 1, 8);
                    boolean rare = rand.nextInt(6) == 0;
                    if (rare) {
                        height *= 2;
                    }
                    boolean veryRare = rand.nextInt(5) == 0;
                    if (veryRare) {
                        height = 1;
                    }

                    // minAge is 17 and maxAge 25, the range handed to randomIntOrMin for the tip's
                    // AGE property.
                    int minAge = 3 * 6 - 1;
                    int maxAge = minAge + 2 * 4;
                    placeColumn(worldIn, rand, mutablePos, height, minAge, maxAge);
                }
            }
        }

    }

    public SpikeFeature(Codec codec) {
        super(codec);
    }

    private void scatterBlocks(
        WorldAccessor2 worldIn,
        Random rand,
        BlockPos start
    ) {

        // The origin itself becomes a pillar block first, so nearby candidates can attach to it.
        worldIn.setBlock(start, Blocks2.pillarBlock.defaultBlockState(), 2);
        MutableVec3 mutablePos = new MutableVec3();
        // Scratch position filled by addScaled for each neighbour, leaving mutablePos unchanged
        // during the direction loop.
        MutableVec3 nullVec = new MutableVec3();

        int maxPillars = 200;
        for (int i = 0; i < maxPillars; i++) {
            // Offsets give x and z in -5..5 and y in -4..1.
            mutablePos.addInts(
                start,
                rand.nextInt(6) - rand.nextInt(6),
                rand.nextInt(2) - rand.nextInt(5),
                rand.nextInt(6) - rand.nextInt(6)
            );

            if (worldIn.isEmptyBlock(mutablePos)) {
                // Counts ground or pillar neighbours and stops at the second; only spots touching
                // exactly one anchor get a pillar block, so spots with several anchors stay empty.
                int count = 0;
                for (Direction3 dir : DIRECTIONS) {
                    BlockState checkState = worldIn.getBlockState(nullVec.addScaled(mutablePos, dir));
                    if (checkState.isBehaviour(Blocks2.groundBlock) || checkState.isBehaviour(Blocks2.pillarBlock)) {
                        ++count;
                    }
                    if (count > 1) {
                        break;
                    }
                }
                if (count == 1) {
                    worldIn.setBlock(mutablePos, Blocks2.pillarBlock.defaultBlockState(), 2);
                }
            }
        }
    }
}
