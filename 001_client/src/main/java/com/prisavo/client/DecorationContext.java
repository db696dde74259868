package com.prisavo.client;

import java.util.BitSet;

/**
 * What a placement reads while it works out positions: the level being decorated and its chunk
 * generator. As a WorldLevel it gives height providers the level's generation range.
 */
public final class DecorationContext extends WorldLevel {
    private final StreamSource level;
    private final ChunkGenerator generator;

    public DecorationContext(StreamSource level, ChunkGenerator generator) {
        super(generator, level);
        this.level = level;
        this.generator = generator;
    }

    /**
     * The first free height of the heightmap at the block column.
     */
    public int lookup(Heightmap heightmap, int x, int z) {
        return this.level.getHeightAt(heightmap, x, z);
    }

    /**
     * The lowest Y of the level.
     */
    public int getSize() {
        return this.level.getMinBuildHeight();
    }

    public BlockState getChunkAt(BlockPos pos) {
        return this.level.getBlockState(pos);
    }

    public StreamSource getStorage() {
        return this.level;
    }

    /**
     * The chunk's mask of blocks carved out in the given carving step.
     */
    public BitSet getBitSet(ColumnPos chunkPos, FluidType step) {
        return ((ChunkData) this.level.getChunkAt(chunkPos.blockX, chunkPos.blockZ)).getOrCreateCarvingMask(step);
    }
}
