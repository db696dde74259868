/*
 * Places one column at the world-surface height of the origin, but only if that spot is air.
 * Supports go up the column, topped by a pillar whose HEIGHT is 20..23. The climb stops at the
 * first spot that is not air, lacks air above, or refuses the support. The block below is then
 * capped with a pillar unless a pillar sits under it. Returns true only when a pillar was placed;
 * supports alone do not count.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PillarFeature extends FeatureBase {
    public PillarFeature(Codec<UnitSingleton> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean place(GenerationContext context) {
        int success = 0;
        StreamSource level = context.getLevel();
        BlockPos origin = context.getPosition();
        Random rand = context.getRandom();
        int y = level.getHeightAt(Heightmap.WORLD_SURFACE, origin.getX(), origin.getZ());
        BlockPos pos = new BlockPos(origin.getX(), y, origin.getZ());
        if (level.getBlockState(pos).isBehaviour(Blocks2.AIR)) {
            BlockState effigy = Blocks2.PILLAR.defaultBlockState();
            BlockState connect = Blocks2.SUPPORT.defaultBlockState();
            // height 3 gives supports at j 0..2 and the pillar at j 3, so the column has up to
            // height + 1 blocks.
            int height = 1 + rand.nextInt(10);
            for (int j = 0; j <= height; j++) {

                if (!level.getBlockState(pos).isBehaviour(Blocks2.AIR) || !level.getBlockState(pos.up()).isBehaviour(Blocks2.AIR)
                        || !connect.isCollisionAllowed(level, pos)) {
                    // At j 0 an obstruction does not end the loop; that spot is skipped and the
                    // next one up is tried.
                    if (j > 0) {
                        // cap the column below the obstruction, then stop
                        BlockPos blockPosThree = pos.down();
                        if (effigy.isCollisionAllowed(level, blockPosThree) && !level.getBlockState(blockPosThree.down()).isBehaviour(Blocks2.PILLAR)) {
                            BlockState axisTwoSupport = effigy.withProperty(StateProperties.HEIGHT, rand.nextInt(4) + 20);
                            ++success;
                            level.setBlock(blockPosThree, axisTwoSupport, 2);
                        }
                        break;
                    }
                } else {
                    BlockState axisOneSupport;
                    if (j == height) {
                        axisOneSupport = effigy.withProperty(StateProperties.HEIGHT, rand.nextInt(4) + 20);
                        ++success;
                        level.setBlock(pos, axisOneSupport, 2);
                    } else {
                        level.setBlock(pos, connect, 2);
                    }
                }
                pos = pos.up();
            }
        }
        return success > 0;
    }
}
