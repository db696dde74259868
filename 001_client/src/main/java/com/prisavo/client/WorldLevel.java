package com.prisavo.client;

/**
 * Carving context that ChunkGenerator.applyCarvers builds once per chunk and hands to every
 * carver: the vertical range carvers may cut into, the generator's sea level and its height
 * limit.
 */
public class WorldLevel {
    private final ChunkGenerator generator;
    // The chunk being carved, or (for a placement context) the level: only its height range is read.
    private final SegmentRange chunk;

    public WorldLevel(ChunkGenerator generator, SegmentRange chunk) {
        this.generator = generator;
        this.chunk = chunk;
    }

    /**
     * Lowest block Y of the chunk being carved. Carving-mask indices count from here.
     */
    public int getMinGenY() {
        return this.chunk.getMinY();
    }

    /**
     * Number of layers above getMinGenY that the generator carves.
     */
    public int getGenDepth() {
        return this.generator.getGenDepth(this.chunk);
    }

    public int getSeaLevel() {
        return this.generator.getSeaLevel();
    }

    public int getMinBuildHeight() {
        return this.chunk.getMinY();
    }

    public int getMaxChunkHeight() {
        return this.generator.getMaxChunkHeight();
    }
}
