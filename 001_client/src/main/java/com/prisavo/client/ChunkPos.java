/*
 * Holds a chunk X and Z coordinate pair, set by the constructor and read back through two getters.
 */
package com.prisavo.client;

public final class ChunkPos
{
    private int chunkX;
    private int chunkZ;

    public int getChunkZ()
    {
        return this.chunkZ;
    }

    public int getChunkX()
    {
        return this.chunkX;
    }

    public ChunkPos(int x, int z)
    {
        this.chunkX = x;
        this.chunkZ = z;
    }
}
