package com.prisavo.client;

/**
 * How much of a block's face must be solid for something to rest on it. FULL needs the whole
 * face covered by the block's collision shape.
 */
public enum SupportType {
    FULL {
        @Override
        public boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
            return CustomBlock.isFaceFull(state.getCollisionShape(level, pos), direction);
        }
    };

    public abstract boolean isSupporting(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction);

    public boolean supportsFace(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
        return this.isSupporting(state, level, pos, direction);
    }
}
