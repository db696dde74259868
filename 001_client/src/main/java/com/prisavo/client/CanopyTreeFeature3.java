/*
 * Places a tree at the generation position: a stem of columns topped by a layered cap, with every
 * block state taken from the configuration. place checks that the block below matches the
 * configured base behaviour and draws a height. It rejects naturally generated trees that would
 * reach the build limit, clears the origin, and then calls placeLeafLayers for the stem and
 * placeCanopy for the cap. One random flag chosen in place widens both the stem and the cap of the
 * same tree. Cap cells choose their state through placeLeafPatch or placeBranchDecor, and both of
 * these can hang root columns through placeHangingRoots.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class CanopyTreeFeature3 extends FeatureBase {

    /**
     * Chance (6%) that a naturally generated tree gets the wider stem and cap; planted trees never
     * do.
     */
    private static final float decorChance = 0.06f;

    public CanopyTreeFeature3(Codec codec) {
        super(codec);
    }

    private void placeLeafPatch(WorldAccessor2 world, Random rand, BlockPos blockpos2, BlockState hatState, boolean tall) {
        // A cell directly above a block with the cap's behaviour always gets the cap state; any
        // other cell gets it only 15% of the time, and then 1 in 11 of those also hang roots when
        // tall is set (placeCanopy passes whether the cap state is ROOTS).
        if (world.getState(blockpos2.down()).isBehaviour(hatState.getBehaviour())) {
            setBlock(world, blockpos2, hatState);
        } else if (rand.nextFloat() < 0.15d) {
            setBlock(world, blockpos2, hatState);
            if (tall && rand.nextInt(11) == 0) {
                placeHangingRoots(blockpos2, world, rand);
            }
        }
    }

    @Override
    public boolean place(GenerationContext context) {
        StreamSource world = context.getLevel();
        BlockPos pos = context.getPosition();
        Random rand = context.getRandom();
        ChunkGenerator gen = context.getSettings();
        PlantStateSet tree = (PlantStateSet) context.getConfig();
        CustomBlock baseState = tree.validBaseState.getBehaviour();
        BlockPos blockPos2 = null;
        if (world.getState(pos.down()).isBehaviour(baseState)) {
            blockPos2 = pos;
        }
        if (blockPos2 == null) {
            return false;
        } else {
            int altitude = MathUtils.randomIntOrMin(rand, 4, 13);
            // A 1-in-12 roll doubles the drawn height, e.g. 10 becomes 20.
            if (rand.nextInt(12) == 0) {
                altitude *= 2;
            }
            if (!tree.planted) {
                int buildLimit = gen.getMaxChunkHeight();
                // Only natural trees check the limit: origin Y 60 with altitude 10 gives 71, which
                // must stay below getMaxChunkHeight.
                if (blockPos2.getY() + altitude + 1 >= buildLimit) {
                    return false;
                }
            }
            boolean buildAtmosphere = !tree.planted && rand.nextFloat() < decorChance;
            world.setBlock(pos, Blocks2.AIR.defaultBlockState(), 4);
            placeLeafLayers(world, rand, tree, blockPos2, altitude, buildAtmosphere);
            placeCanopy(world, rand, tree, blockPos2, altitude, buildAtmosphere);
        }
        return true;
    }

    private void placeCanopy(WorldAccessor2 world, Random rand, PlantStateSet tree, BlockPos blockpos, int altitude, boolean tall) {
        MutableVec3 blockpos$mutableblockpos = new MutableVec3();
        boolean roots = tree.hatState.isBehaviour(Blocks2.ROOTS);
        // The cap's depth is 5 plus up to altitude/3, capped at altitude; e.g. altitude 12 gives 5
        // to 9, and with 7 the cap spans layers 5 through 12 inclusive.
        final int dimension = Math.min(rand.nextInt(1 + altitude / 3) + 5, altitude);
        final int trunkHeight = altitude - dimension;
        for (int j = trunkHeight; j <= altitude; ++j) {
            // Layers below a random cutoff 0 to 2 under the top get radius 2 and the rest radius
            // 1; caps deeper than 8 widen their first four layers to 3, and the wide-tree flag
            // adds 1 to every layer.
            int wideness = j < altitude - rand.nextInt(3) ? 2 : 1;
            if (dimension > 8 && j < trunkHeight + 4) {
                wideness = 3;
            }
            if (tall) {
                ++wideness;
            }
            for(int bx = -wideness; bx <= wideness; ++bx) {
                for(int bz = -wideness; bz <= wideness; ++bz) {
                    // flag and flag2 mark the square's x and z borders, flag3 an interior cell not
                    // on the top layer, edge a corner, and trunk the cap's lowest three layers.
                    boolean flag = bx == -wideness || bx == wideness;
                    boolean flag2 = bz == -wideness || bz == wideness;
                    boolean flag3 = !flag && !flag2 && j != altitude;
                    boolean edge = flag && flag2;
                    boolean trunk = j < trunkHeight + 3;
                    blockpos$mutableblockpos.addInts(blockpos, bx, j, bz);
                    if (isReplaceable(world, blockpos$mutableblockpos, false) ) {
                        BlockState blockstate = tree.hatState;
                        final BlockPos blockpos3 = blockpos$mutableblockpos.down();
                        // Planted trees run placeDirt here whenever the block below does not
                        // report isNoOcclusion.
                        if (tree.planted && !world.getState(blockpos3).isNoOcclusion()) {
                            world.placeDirt(blockpos$mutableblockpos, true);
                        }
                        // In the lowest three layers only border cells are filled, through
                        // placeLeafPatch; higher up, interior, corner and other border cells use
                        // progressively higher cap chances of 20%, 70% and 98%, with root chances
                        // only when the cap state is ROOTS.
                        if (trunk) {
                            if (!flag3) {
                                placeLeafPatch(world, rand, blockpos$mutableblockpos, blockstate, roots);
                            }
                        } else if (flag3) {
                            placeBranchDecor(world, rand, tree, blockpos$mutableblockpos, 0.1F, 0.2F, roots ? 0.1F : 0.0F);
                        } else if (edge) {
                            placeBranchDecor(world, rand, tree, blockpos$mutableblockpos, 0.01F, 0.7F, roots ? 0.083F : 0.0F);
                        } else {
                            placeBranchDecor(world, rand, tree, blockpos$mutableblockpos, 5.0E-4F, 0.98F, roots ? 0.07F : 0.0F);
                        }
                    }
                }
            }
        }
    }

    private void placeBranchDecor(WorldAccessor2 world, Random rand, PlantStateSet tree, MutableVec3 blockpos$mutableblockpos, float trunkChance, float canopyChance, float leafChance) {
        // The rolls run in sequence: decor with trunkChance, otherwise cap with canopyChance, then
        // roots with leafChance after a cap placement; e.g. interior cells get the cap about 0.9 ×
        // 0.2 = 18% of the time.
        if (rand.nextFloat() < trunkChance) {
            setBlock(world, blockpos$mutableblockpos, tree.decorState);
        } else if (rand.nextFloat() < canopyChance) {
            setBlock(world, blockpos$mutableblockpos, tree.hatState);
            if (rand.nextFloat() < leafChance) {
                placeHangingRoots(blockpos$mutableblockpos, world, rand);
            }
        }
    }

    private static void placeHangingRoots(BlockPos blockPos3, WorldAccessor2 world, Random rand) {
        final MutableVec3 blockpos$mutableblockpos = blockPos3.mutable().offsetBy(Direction3.DOWN);
        // Roots hang only into air directly below the cell.
        if (!world.isAirAt(blockpos$mutableblockpos)) {
            return;
        }
        final int length = MathUtils.randomIntOrMin(rand, 1, 5);
        int max =  length;
        // A 1-in-7 roll doubles the column length, e.g. 3 becomes 6.
        if (rand.nextInt(7) == 0) {
            max = 2 * length;
        }
        SpikeFeature.placeColumn(world, rand, blockpos$mutableblockpos, max, 23, 25);
    }

    private void placeLeafLayers(WorldAccessor2 world, Random rand, PlantStateSet tree, BlockPos blockpos, int altitude, boolean extraLeaves) {
        final MutableVec3 mutable = new MutableVec3();
        final BlockState trunkState = tree.stemState;
        // The wide-tree flag turns the single stem column into a 3×3 block of columns.
        final int radius = extraLeaves ? 1 : 0;
        for(int dx = -radius; dx <= radius; ++dx) {
            for(int dz = -radius; dz <= radius; ++dz) {
                // In a natural wide stem, the four corner columns fill only 10% of their cells;
                // planted trees ignore this and fill every cell with world.setBlock flag 3.
                boolean edge = extraLeaves && MathUtils.absInt(dx) == radius && MathUtils.absInt(dz) == radius;
                // The stem covers heights 0 to altitude − 1, overlapping the cap's lower layers.
                for(int y = 0; y < altitude; ++y) {
                    mutable.addInts(blockpos, dx, y, dz);
                    if (isReplaceable(world, mutable, true)) {
                        if (tree.planted) {
                            BlockPos blockpos3 = mutable.down();
                            if (!world.getState(blockpos3).isNoOcclusion()) {
                                world.placeDirt(mutable, true);
                            }
                            world.setBlock(mutable, trunkState, 3);
                        } else if (edge) {
                            if (rand.nextFloat() < 0.1F) {
                                setBlock(world, mutable, trunkState);
                            }
                        } else {
                            setBlock(world, mutable, trunkState);
                        }
                    }
                }
            }
        }
    }

    private static boolean isReplaceable(WorldAccessor2 reader, BlockPos pos, boolean strict) {
        // A state passes when its material canBeReplaced; strict mode, used for the stem, also
        // accepts Material.finalToken, while cap cells use non-strict.
        return reader.hasPoiInRange(pos, state -> {
            Material token = ((BlockState) state).getMaterial();
            if (((BlockState) state).getMaterial().canBeReplaced() || (strict && token == Material.finalToken)) {
                return true;
            }
            return false;
        });
    }

}
