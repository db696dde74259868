/*
 * Block that spreads grass and biome plants over itself when ticked. randomTick makes 128 attempts
 * starting from the block above, and each attempt is a random walk whose length grows with the
 * attempt number. At a surviving spot, existing grass occasionally gets its own tick, and open
 * spots receive grass or a state from the biome's first feature.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

public final class VegetationSpreadBlock extends DirtSpreadingBlock implements Fertile {
    @Override
    public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
        // Spreading is always allowed here; all the limits are inside randomTick.
        return true;
    }

    private static BlockState pickFeature(Random random, BlockPos pos, PlacedFeatureEntry entry) {
        // Casts the entry's type to FeatureSelector, so an entry of any other type throws
        // ClassCastException here.
        FeatureSelector configuredfeature = (FeatureSelector)entry.type;
        return configuredfeature.getPickedState(random, pos, entry.getChildren());
    }

    @Override
    public boolean canPlace(BestPathSearch getter, BlockPos pos, BlockState state, boolean placer) {
        // Placement needs the block above to have no occlusion.
        BlockState blockstate = getter.getState(pos.up());
        return blockstate.isNoOcclusion();
    }

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        // Attempts start one block above this one.
        pos = pos.up();
        BlockState blockstate = Blocks.GRASS.defaultBlockState();

        attempts:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockpos = pos;

            // random walk over this block; the attempt is dropped once the path leaves it
            for(int j = 0; j < i / 16; ++j) {
                // With integer division, (r-1)*s/2 is non-zero only when s is 2: r=0 gives -1 and
                // r=2 gives +1, while s of 0 or 1 always gives 0.
                blockpos = blockpos.offsetBy(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
                if (!level.getState(blockpos.down()).isBehaviour(this) || level.getState(blockpos).propagatesLight(level, blockpos)) {
                    continue attempts;
                }
            }

            BlockState current = level.getState(blockpos);
            // Grass already at the spot gets its own random tick one time in ten.
            if (current.isBehaviour(blockstate.getBehaviour()) && random.nextInt(10) == 0) {
                ((Fertile)blockstate.getBehaviour()).randomTick(level, random, blockpos, current);
            }

            if (current.isNoOcclusion()) {
                BlockState blockstate2;
                BlockState blockstate1;
                // One time in eight the state comes from the first feature of the biome's list,
                // and an empty list skips the attempt.
                if (random.nextInt(8) == 0) {
                    List<PlacedFeatureEntry> list = level.getBiome(blockpos).getGenerationSettings().getFeatures();
                    if (list.isEmpty()) {
                        continue;
                    }

                    PlacedFeatureEntry placedfeature = list.get(0);
                    blockstate2 = pickFeature(random, blockpos, placedfeature);
                    blockstate1 = blockstate2;
                } else {
                    blockstate2 = blockstate;
                    blockstate1 = blockstate;
                }

                // The chosen state is placed only where it may stand; otherwise the attempt leaves
                // the spot unchanged.
                if (blockstate2.isCollisionAllowed(level, blockpos)) {
                    level.setBlock(blockpos, blockstate1, 3);
                }
            }
        }

    }

    public VegetationSpreadBlock(BehaviorBuilder properties) {
        super(properties);
    }
}
