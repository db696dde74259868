/*
 * Builds a small gateway structure in a box 3 wide, 5 tall and 3 deep around the feature position.
 * It puts an end gateway at the centre, a bedrock column above and below it, bedrock arms one
 * level up and one level down, and air everywhere else. When the config carries an exit, the
 * gateway's block entity gets that exit and the exactness flag and is then ticked.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class AreaBlockFeature extends FeatureBase {

    public AreaBlockFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext feature) {
        BlockPos pos = feature.getPosition();
        StreamSource level = feature.getLevel();
        ExitTarget config = (ExitTarget) feature.getConfig();
        // The box spans ±1 in x and z and ±2 in y, which is 45 positions, and every one of them is
        // overwritten.
        for (BlockPos blockpos : BlockPos.betweenClosed(pos.offsetBy(-1, -2, -1), pos.offsetBy(1, 2, 1))) {
            boolean flag = blockpos.getX() == pos.getX();
            boolean flag1 = blockpos.getY() == pos.getY();
            boolean flag2 = blockpos.getZ() == pos.getZ();
            boolean flag3 = Math.abs(blockpos.getY() - pos.getY()) == 2;
            if (flag && flag1 && flag2) {
                // A fixed copy of the loop position, used both to place the gateway and inside the
                // exit callback.
                BlockPos blockpos1 = blockpos.immutable();
                setBlock(level, blockpos1, Blocks.END_GATEWAY.defaultBlockState());
                config.getExit().ifPresent(exit -> {
                    BlockEntity tile;
                    // The exit is applied only when the block entity read back at the centre is a
                    // ConfigurableBlockEntity; otherwise the gateway is left without an exit.
                    if ((tile = level.getBlockEntity(blockpos1)) instanceof ConfigurableBlockEntity) {
                        ((ConfigurableBlockEntity) tile).setExit((BlockPos) exit, config.isExact());
                        tile.tick();
                    }
                });
            } else if (flag1) {
                setBlock(level, blockpos, Blocks.AIR.defaultBlockState());
            } else if (flag3 && flag && flag2) {
                setBlock(level, blockpos, Blocks.BEDROCK.defaultBlockState());
            } else if ((flag || flag2) && !flag3) {
                setBlock(level, blockpos, Blocks.BEDROCK.defaultBlockState());
            } else {
                setBlock(level, blockpos, Blocks.AIR.defaultBlockState());
            }
        }

        return true;
    }

}
