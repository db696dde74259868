/*
 * Computes sky light for a cached light engine, where a level of 15 means no light gets through:
 * blocked steps return 15, and levels read from storage are converted with 15 minus the stored
 * value. computeLevel takes the lowest level that any neighbour can pass to a position, using
 * computeNewLevel for each step. onLevelChanged pushes a change to neighbours and skips over runs
 * of unloaded sections below. resetLevel moves a position in an unloaded section upward to the
 * first loaded section. The storage is always the SkyLightStorage made in the constructor, which
 * is why the casts to it hold.
 */
package com.prisavo.client;

import org.apache.commons.lang3.mutable.MutableInt;

public final class SkyLightEngine extends CachedLightEngine {
    /**
     * Only the four sideways directions, used when spreading along neighbour columns.
     */
    private static final Direction3[] horizontalDirections = {Direction3.NORTH, Direction3.SOUTH, Direction3.WEST, Direction3.EAST};
    /**
     * Cached once because values() returns a new array on each call.
     */
    private static final Direction3[] allDirections = Direction3.values();

    public SkyLightEngine(ChunkProvider chunkProvider) {
        super(chunkProvider, LightType.SKY, new SkyLightStorage(chunkProvider));
    }

    @Override
    public int computeNewLevel(long from, final long to, final int level) {
        // Long.MAX_VALUE works as a sentinel end, and any step that touches it is fully blocked.
        if (to == Long.MAX_VALUE || from == Long.MAX_VALUE) {
            return 15;
        } else if (level >= 15) {
            return level;
        }

        MutableInt maxAdj = new MutableInt();
        final BlockState toState = this.getStateAndLight(to, maxAdj);

        // getStateAndLight fills maxAdj for the target block, and a value of 15 or more blocks the
        // step outright.
        if (maxAdj.getValue() >= 15) {
            return 15;
        }

        int fromX = BlockPos.unpackX(from);
        int fromY = BlockPos.unpackY(from);
        int fromZ = BlockPos.unpackZ(from);
        int toX = BlockPos.unpackX(to);
        int toY = BlockPos.unpackY(to);
        int toZ = BlockPos.unpackZ(to);

        // signum turns the step into a unit offset; fromOffset returns null when no face direction
        // matches it, and that case throws.
        int diffX = Integer.signum(toX - fromX);
        int diffY = Integer.signum(toY - fromY);
        int diffZ = Integer.signum(toZ - fromZ);

        Direction3 enumfacing = Direction3.fromOffset(diffX, diffY, diffZ);

        if (enumfacing == null) {
            throw new IllegalStateException(String.format("Light was spread in illegal direction %d, %d, %d", diffX, diffY, diffZ));
        } else if (RegionOps.unionCoversFullBlock(getAdjacentLight(this.getStateAndLight(from, (MutableInt)null), from, enumfacing), getAdjacentLight(toState, to, (enumfacing.getOpposite())))) {
            return 15;
        }

        // Sky light travelling straight down through a fully transparent block keeps its level
        boolean flag = fromX == toX && fromZ == toZ;
        boolean flag1 = flag && fromY > toY;

        // For example, from y 70 down to y 69 in the same column with level 0 and maxAdj 0, the
        // result is 0. Any other step adds at least 1: level 3 sideways gives 4 with maxAdj 0 and
        // 5 with maxAdj 2.
        if (flag1 && level == 0 && maxAdj.getValue() == 0) {
            return 0;
        }
        return level+Math.max(1, maxAdj.getValue());
    }

    @Override
    public void onLevelChanged(long blockPos, int oldLevel, final boolean isDecreasing) {
        long secPos = PackedSectionPos.toSectionLong(blockPos);
        int y = PackedSectionPos.toLocal(BlockPos.unpackY(blockPos));
        int secY = PackedSectionPos.toSection(BlockPos.unpackY(blockPos));
        int i;
        long curPos;

        // Only a block at local y 0 can have sections directly below it that are not loaded, so
        // only that case counts them.
        if (y != 0) {
            i = 0;
            curPos = blockPos;
        } else {
            int j;

            // count the unloaded sections directly below that the sky light passes through
            for (j = 0; !this.lightEngine.isSectionLoaded(PackedSectionPos.offsetBy(secPos, 0, -j - 1, 0)) && ((SkyLightStorage)this.lightEngine).isAtOrAboveTop(secY - j - 1); ++j) {
            }

            i = j;
            curPos = blockPos;
        }

        // This skips the i unloaded sections. With i = 2, the offset is -33, which reaches the top
        // block of the third section down.
        long prevPos = BlockPos.offsetPacked(curPos, 0, -1 - i * 16, 0);
        long secPrevPos = PackedSectionPos.toSectionLong(prevPos);

        // A target is updated only when it is in the source's section or its own section is
        // loaded.
        if (secPos == secPrevPos || this.lightEngine.isSectionLoaded(secPrevPos)) {
            this.propagateUpdate(blockPos, prevPos, oldLevel, isDecreasing);
        }

        long upPos = BlockPos.offset(blockPos, Direction3.UP);
        long secUpPos = PackedSectionPos.toSectionLong(upPos);

        if (secPos == secUpPos || this.lightEngine.isSectionLoaded(secUpPos)) {
            this.propagateUpdate(blockPos, upPos, oldLevel, isDecreasing);
        }

        for(Direction3 direction3 : horizontalDirections) {
            int l = 0;

            // The do-while runs at least once, so when i is 0 only the direct neighbour (l = 0) is
            // checked.
            do {
                long neighPos = BlockPos.offsetPacked(blockPos, direction3.getStepX(), -l, direction3.getStepZ());
                long secNeighPos = PackedSectionPos.toSectionLong(neighPos);

                // If the neighbour shares the source's section, one update is enough and the
                // column scan stops.
                if (secPos == secNeighPos) {
                    this.propagateUpdate(blockPos, neighPos, oldLevel, isDecreasing);
                    break;
                }

                if (this.lightEngine.isSectionLoaded(secNeighPos)) {
                    // For deeper neighbours the update comes from the block l below the source,
                    // which lies in a skipped section.
                    this.propagateUpdate(BlockPos.offsetPacked(blockPos, 0, -l, 0), neighPos, oldLevel, isDecreasing);
                }

                ++l;
            } while(l <= i * 16);
        }
    }

    @Override
    public int computeLevel(long to, final long from, int level) {
        long prevSecPos = PackedSectionPos.toSectionLong(to);
        // This array is fetched once and reused for every neighbour in the same section.
        NibbleArray3 prevData = this.lightEngine.getData(prevSecPos, true);

        for(Direction3 direction3 : allDirections) {
            long fromBlockPos = BlockPos.offset(to, direction3);

            if (fromBlockPos != from) {
                long secFromBlockPos = PackedSectionPos.toSectionLong(fromBlockPos);
                NibbleArray3 fromData = secFromBlockPos == prevSecPos ? prevData : this.lightEngine.getData(secFromBlockPos, true);

                // A neighbour below with no section data is skipped, while neighbours in other
                // directions fall back to the storage level.
                if (fromData != null || direction3 != Direction3.DOWN) {
                    int fromLevel;

                    if (fromData != null) {
                        fromLevel = this.getLightFromData(fromData, fromBlockPos);
                    } else {
                        fromLevel = 15 - ((SkyLightStorage)this.lightEngine).getLightLevel(fromBlockPos, true);
                    }

                    fromLevel = this.computeNewLevel(fromBlockPos, to, fromLevel);

                    if (level > fromLevel) {
                        level = fromLevel;
                    }

                    // 0 is the lowest level, so the remaining neighbours cannot lower it.
                    if (level == 0) {
                        break;
                    }
                }
            }
        }
        return level;
    }

    @Override
    public void resetLevel(long blockPos) {
        ((SkyLightStorage)this.lightEngine).flushChanges();
        long secPos = PackedSectionPos.toSectionLong(blockPos);

        if (this.lightEngine.isSectionLoaded(secPos)) {
            super.resetLevel(blockPos);
        } else {
            // Each pass moves secPos and blockPos up 16 blocks together, so blockPos stays inside
            // secPos. If the walk stops at a section that is reachable but not loaded, no reset
            // happens.
            blockPos = BlockPos.chunkAligned(blockPos);

            // walk upwards until a loaded section or one reached by sky light is found
            while(!this.lightEngine.isSectionLoaded(secPos) && !((SkyLightStorage)this.lightEngine).isLightReachable(secPos)) {
                secPos = PackedSectionPos.offsetLong(secPos, Direction3.UP);
                blockPos = BlockPos.offsetPacked(blockPos, 0, 16, 0);
            }

            if (this.lightEngine.isSectionLoaded(secPos)) {
                super.resetLevel(blockPos);
            }
        }
    }

    @Override
    public String describeLight(long blockPos) {
        // Adds "*" when the storage reports sky light as reachable for this position.
        return super.describeLight(blockPos) + (((SkyLightStorage)this.lightEngine).isLightReachable(blockPos) ? "*" : "");
    }
}
