package com.prisavo.client;

/**
 * How much of a block's face must be solid for something to rest on it: the whole face (FULL),
 * a post in its middle (CENTER), or its rim (RIGID). The face is taken from the block's collision
 * shape.
 */
public enum SupportType {
    FULL {
        @Override
        public boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
            return CustomBlock.isFaceFull(state.getCollisionShape(level, pos), direction);
        }
    },
    CENTER {
        // A two-pixel post in the middle of the face.
        private final VoxelShape supportShape = CustomBlock.box(7.0D, 0.0D, 7.0D, 9.0D, 10.0D, 9.0D);

        @Override
        public boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
            return !RegionOps.overlaps(RegionOps.getFace(state.getCollisionShape(level, pos), direction), this.supportShape, BoolOp.ONLY_SECOND);
        }
    },
    RIGID {
        // The face's two-pixel rim.
        private final VoxelShape supportShape = RegionOps.combineAndOptimize(RegionOps.one(), CustomBlock.box(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D), BoolOp.ONLY_FIRST);

        @Override
        public boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
            return !RegionOps.overlaps(this.supportShape, RegionOps.getFace(state.getCollisionShape(level, pos), direction), BoolOp.ONLY_FIRST);
        }
    };

    public abstract boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction);

    public boolean supportsFace(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
        return this.isSupporting(state, level, pos, direction);
    }
}
