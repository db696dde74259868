/*
 * Places a disk of the configured block state around the origin. It samples a radius, keeps each
 * column whose horizontal distance fits that circle, and walks each kept column from top to
 * bottom, replacing blocks that match any target. For liquid disks it also changes the block above
 * a replaced one, depending on the block below it. It returns whether anything was replaced.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public class DiskFeature extends FeatureBase {

    public DiskFeature(Codec target) {
        super(target);
    }

    @Override
    public boolean place(GenerationContext config) {
        TargetedRadiusConfig disk = (TargetedRadiusConfig)config.getConfig();
        BlockPos origin = config.getPosition();
        StreamSource generatinglevel = config.getLevel();
        boolean success = false;
        int originY = origin.getY();
        int topY = originY + disk.halfHeight;
        // The extra row below the disk is only inspected, never replaced, so the liquid step can
        // look under the lowest replaced row; with origin y 64 and halfHeight 2, rows 66 to 62 may
        // be replaced and row 61 is only inspected.
        int bottomY = originY - disk.halfHeight - 1;
        boolean isLiquid = disk.state.getBehaviour() instanceof LiquidBlock;
        int radius = disk.radius.sample(config.getRandom());
        for (int x = origin.getX() - radius; x <= origin.getX() + radius; x++) {
            for (int z = origin.getZ() - radius; z <= origin.getZ() + radius; z++) {
                int deltaX = x - origin.getX();
                int deltaZ = z - origin.getZ();
                // Squared distances avoid a square root: with radius 2, offset (1,1) gives 2 <= 4
                // and is kept, while offset (2,1) gives 5 and is skipped.
                if (deltaX * deltaX + deltaZ * deltaZ <= radius * radius) {
                    // whether the block one above was replaced in the previous step
                    boolean hasSourceBlock = false;
                    for (int y = topY; y >= bottomY; y--) {
                        BlockPos blockpos = new BlockPos(x, y, z);
                        BlockState blockstate = generatinglevel.getBlockState(blockpos);
                        CustomBlock block = blockstate.getBehaviour();
                        boolean replaced = false;
                        if (y > bottomY) {
                            for (Object target : disk.targets) {
                                if (((BlockState) target).isBehaviour(block)) {
                                    generatinglevel.setBlock(blockpos, disk.state, 2);
                                    updateNeighbours(generatinglevel, blockpos);
                                    success = true;
                                    replaced = true;
                                    break;
                                }
                            }
                        }
                        // This checks the block state read before any change at this row, so it
                        // sees what lay under the block just replaced; the row above is then
                        // overwritten with one of two states, chosen by whether the disk state is
                        // Blocks2.FLUID.
                        if (isLiquid && hasSourceBlock && blockstate.isNoOcclusion()) {
                            BlockState blockstate1 = disk.state.isBehaviour(Blocks2.FLUID) ? Blocks2.FLUID_BLOCK.defaultBlockState() : Blocks2.ALTERNATE.defaultBlockState();
                            generatinglevel.setBlock(new BlockPos(x, y + 1, z), blockstate1, 2);
                        }
                        hasSourceBlock = replaced;
                    }
                }
            }
        }
        // True once at least one target block has been replaced anywhere in the disk.
        return success;
    }
}
