package com.prisavo.client;

/**
 * Pairs an x and z as a hash key. The hash x + 37 * z is computed once in the constructor, which
 * stays valid because no method changes x or z. Equality compares both coordinates, so (37, 0) and
 * (0, 1) share hash 37 yet are not equal.
 */
public final class ChunkCoords
{
    private int x;
    private final int hash;
    private int z;
    
    @Override
    public String toString() {
        return "(" + this.x + ", " + this.z + ")";
    }
    
    public static ChunkCoords of(final int x, final int z) {
        return new ChunkCoords(x, z);
    }
    
    public ChunkCoords(final int x, final int z) {
        this.x = x;
        this.z = z;
        this.hash = x + 37 * z;
    }
    
    @Override
    public int hashCode() {
        return this.hash;
    }
    
    public int getZ() {
        return this.z;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o == this || (o instanceof ChunkCoords && this.x == ((ChunkCoords)o).x && this.z == ((ChunkCoords)o).z);
    }
    
    public int getX() {
        return this.x;
    }
}
