package com.prisavo.client;

/**
 * The blocks a generator would put into one column, from minY upward. Heights outside the column
 * read as air.
 */
public final class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = pos.getY() - this.minY;
        return index >= 0 && index < this.column.length ? this.column[index] : Blocks.AIR.defaultBlockState();
    }
}
