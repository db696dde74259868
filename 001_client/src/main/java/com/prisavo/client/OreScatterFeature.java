/*
 * World-generation feature that writes the config's contents blocks into enclosed pockets around
 * the origin. When the contents are shifted sideways, it can also leave a rim block at the scanned
 * spot. place samples offsets and radii from the RimmedContents config and walks
 * BlockPos.manhattan around the origin. isValidPosition must accept each spot before a block is
 * set. The method returns true if at least one block was set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;

public final class OreScatterFeature extends FeatureBase {
    public OreScatterFeature(Codec codec) {
        super(codec);
    }

    private static final ImmutableList SKIP_BLOCKS = ImmutableList.of(Blocks2.UNREPLACEABLE_FIRST, Blocks2.UNREPLACEABLE_SECOND, Blocks2.UNREPLACEABLE_THIRD, Blocks2.UNREPLACEABLE_FOURTH, Blocks2.UNREPLACEABLE_FIFTH, Blocks2.UNREPLACEABLE_SIXTH, Blocks2.UNREPLACEABLE_SEVENTH);
    private static final Direction3[] DIRECTIONS = Direction3.values();
    private static final double CHANCE = 0.9D;

    @Override
    public boolean place(GenerationContext context) {
        boolean outside = false;
        Random random = context.getRandom();
        StreamSource structureWorldAccess = context.getLevel();
        RimmedContents scatterFeatureConfig = (RimmedContents) context.getConfig();
        BlockPos blockPos = context.getPosition();
        // About 90% of calls sample a sideways offset; otherwise both offsets are 0 and the
        // contents go straight onto the scanned position.
        boolean rim = random.nextDouble() < 0.9D;
        int offsetX = rim ? scatterFeatureConfig.getRimSize().sample(random) : 0;
        int offsetZ = rim ? scatterFeatureConfig.getRimSize().sample(random) : 0;
        // A rim is placed only when both offsets are non-zero; for example, offsets 2 and 0 move
        // the contents but leave no rim.
        boolean passAttempt = rim && offsetX != 0 && offsetZ != 0;
        int spawnX = scatterFeatureConfig.getSize().sample(random);
        int spawnZ = scatterFeatureConfig.getSize().sample(random);
        int max = Math.max(spawnX, spawnZ);
        Iterator iterator = BlockPos.manhattan(blockPos, spawnX, 0, spawnZ).iterator();

        while (iterator.hasNext()) {
            BlockPos sourcePos;
            // The walk ends at the first position whose Manhattan distance from the origin exceeds
            // the larger of the two sampled sizes.
            if ((sourcePos = (BlockPos) iterator.next()).manhattanDistance(blockPos) > max) {
                return outside;
            }

            if (isValidPosition(structureWorldAccess, sourcePos, scatterFeatureConfig)) {
                if (passAttempt) {
                    outside = true;
                    setBlock(structureWorldAccess, sourcePos, scatterFeatureConfig.getRim());
                }

                BlockPos offsetPos = sourcePos.offsetBy(offsetX, 0, offsetZ);
                if (isValidPosition(structureWorldAccess, offsetPos, scatterFeatureConfig)) {
                    outside = true;
                    setBlock(structureWorldAccess, offsetPos, scatterFeatureConfig.getContents());
                }
            }
        }

        return outside;
    }

    private static boolean isValidPosition(WorldAccessor2 world, BlockPos pos, RimmedContents config) {
        BlockState blockState;
        // A position is rejected when its block is already the contents type or is one of
        // SKIP_BLOCKS.
        if ((blockState = world.getState(pos)).isBehaviour(config.getContents().getBehaviour())) {
            return false;
        } else if (SKIP_BLOCKS.contains(blockState.getBehaviour())) {
            return false;
        } else {
            Direction3[] directions;
            int count = (directions = DIRECTIONS).length;

            for (int index = 0; index < count; ++index) {
                Direction3 direction = directions[index];
                boolean noOcclusion;
                // Every neighbour except the one above must occlude, and the one above must not; a
                // single open side, an open block below, or a covered top rejects the spot.
                if ((noOcclusion = world.getState(pos.offset(direction)).isNoOcclusion()) && direction != Direction3.UP || !noOcclusion && direction == Direction3.UP) {
                    return false;
                }
            }

            return true;
        }
    }
}
