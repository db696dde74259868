/*
 * Immutable pair of chunk coordinates with value equality, a mixed hash and packing into a single
 * long. Positions with equal x and z have equal hashes and equal packed values.
 */
package com.prisavo.client;

public final class ChunkPos2 {

    private static final int LCG_MULTIPLIER = 1664525;
    private static final int LCG_INCREMENT = 1013904223;
    private static final long INT_BITS = 32L;
    private static final long UINT_MASK = 4294967295L;
    public final int x;
    public final int z;
    private static final int HASH_SALT = -559038737;

    public ChunkPos2(BlockPos pos) {
        this.x = pos.getX();
        this.z = pos.getZ();
    }

    public ChunkPos2(int x, int z) {
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object object) {
        ChunkPos2 chunkpos;
        if (this == object) {
            return true;
        } else if (!(object instanceof ChunkPos2)) {
            return false;
        } else {
            chunkpos = (ChunkPos2) object;
            return this.x == chunkpos.x && this.z == chunkpos.z;
        }
    }

    @Override
    public int hashCode() {
        // Since + binds tighter than ^, this is (a*x + b) ^ (a*(z ^ salt) + b), with int overflow
        // wrapping. Only z is xored with the salt, so the two coordinates are not mixed the same
        // way.
        return 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ -559038737) + 1013904223;
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.z + "]";
    }

    public ColumnPos toRegionPos() {
        return new ColumnPos(PackedSectionPos.toSection(this.x), PackedSectionPos.toSection(this.z));
    }

    public long asLong() {
        return pack(this.x, this.z);
    }

    public static long pack(int x, int z) {
        // x fills the low 32 bits and z the high 32. The mask stops a negative x from
        // sign-extending over z; for example, x = -1 and z = 1 give 0x1FFFFFFFF.
        return (long)x & 4294967295L | ((long)z & 4294967295L) << 32;
    }
}
