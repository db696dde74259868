package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Level view in which every position is air with no block entity, holds an empty fluid, and has
 * zero height.
 */
public enum EmptyBlockAccess implements BestPathSearch {
    INSTANCE;

    @Override
    @Nullable
    public BlockEntity findEntry(BlockPos pos) {
        return null;
    }

    @Override
    public BlockState getState(BlockPos pos) {
        return Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getSnapshot(BlockPos pos) {
        return Fluids.empty.defaultFluidState();
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public int start() {
        return 0;
    }
}
