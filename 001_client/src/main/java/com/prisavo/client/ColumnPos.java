/*
 * Holds a final pair of int coordinates named blockX and blockZ. It converts them to and from a
 * 64-bit packed form, derives block positions and distances from them, and streams positions over
 * rectangular ranges. The packed form keeps x in the low 32 bits and z in the high 32 bits;
 * packLong, unpackX, unpackZ, toLong and the long constructor all use that layout. Equality and
 * hashing use only the two coordinates.
 */
package com.prisavo.client;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class ColumnPos {
   public final int blockX;
   public final int blockZ;
   private static final int LOCAL_MASK = 31;
   private static final int CHUNK_SHIFT = 5;
   private static final long LONG_HALF_BITS = 32L;
   private static final long UNSIGNED_INT_MASK = 4294967295L;
   public static final long ORIGIN_PACKED = ColumnPos.packLong(1875016, 1875016);
   private int cachedHash;
   private static final int LCG_MULTIPLIER = 1664525;
   private static final int LCG_INCREMENT = 1013904223;
   private static final int HASH_SALT = -559038737;

   public ColumnPos(int x, int z) {
      this.cachedHash = 0;
      this.blockX = x;
      this.blockZ = z;
   }

   /**
    * Both coordinates pass through PackedSectionPos.toSection, so the raw block coordinates are
    * not what gets stored.
    */
   public ColumnPos(BlockPos pos) {
      this.cachedHash = 0;
      this.blockX = PackedSectionPos.toSection(pos.getX());
      this.blockZ = PackedSectionPos.toSection(pos.getZ());
   }

   public ColumnPos(long packed) {
      this.cachedHash = 0;
      this.blockX = (int)packed;
      // The cast keeps the low half as x; the signed shift brings the high half down, so a
      // negative z survives.
      this.blockZ = (int)(packed >> 32);
   }

   public static long packBlockPos(BlockPos pos) {
      return packLong(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()));
   }

   public static long packLong(int x, int z) {
      // Masking x keeps its sign bits out of z's half, e.g. packLong(1, -1) gives
      // 0xFFFFFFFF00000001.
      return (long)x & 4294967295L | ((long)z & 4294967295L) << 32;
   }

   public static int unpackX(long packed) {
      return (int)(packed & 4294967295L);
   }

   public static int unpackZ(long packed) {
      // The unsigned shift plus mask gives the same value as a plain cast of the high half, e.g.
      // -1 for the packed value above.
      return (int)(packed >>> 32 & 4294967295L);
   }

   public int localX() {
      return PackedSectionPos.toBlock(this.blockX);
   }

   public int localZ() {
      return PackedSectionPos.toBlock(this.blockZ);
   }

   public int extractX(int offset) {
      return PackedSectionPos.toBlockWithOffset(this.blockX, offset);
   }

   public int extractZ(int offset) {
      return PackedSectionPos.toBlockWithOffset(this.blockZ, offset);
   }

   public int sectionX() {
      return this.extractX(8);
   }

   public int sectorZ() {
      return this.extractZ(8);
   }

   public int regionX() {
      return this.extractX(15);
   }

   public int regionZ() {
      return this.extractZ(15);
   }

   public int chunkX() {
      // The arithmetic shift floors, so blockX -1 gives chunkX -1 and innerX 31; chunkX * 32 +
      // innerX always rebuilds blockX.
      return this.blockX >> 5;
   }

   public int chunkZ() {
      return this.blockZ >> 5;
   }

   public int innerX() {
      return this.blockX & 31;
   }

   public int innerZ() {
      return this.blockZ & 31;
   }

   public long toLong() {
      return ColumnPos.packLong(this.blockX, this.blockZ);
   }

   public BlockPos toBlockPos(int y) {
      return new BlockPos(this.sectionX(), y, this.sectorZ());
   }

   public BlockPos toBlockPosAt(int xOffset, int y, int zOffset) {
      return new BlockPos(this.extractX(xOffset), y, this.extractZ(zOffset));
   }

   public BlockPos toOriginBlock() {
      return new BlockPos(this.localX(), 0, this.localZ());
   }

   public int chebyshevDistance(ColumnPos other) {
      // Largest axis difference, e.g. (0,0) and (3,-5) give 5.
      return Math.max(Math.abs(this.blockX - other.blockX), Math.abs(this.blockZ - other.blockZ));
   }

   /**
    * Counts include both ends, and the steps point from 'from' toward 'to'. Example: (0,0) to
    * (2,-1) gives 3 * 2 = 6 positions, x step 1 and z step -1. The z step is passed before the x
    * step. The int product overflows for very large ranges.
    */
   public static Stream blocksBetween(ColumnPos from, ColumnPos to) {
      int i = Math.abs(from.blockX - to.blockX) + 1;
      int j = Math.abs(from.blockZ - to.blockZ) + 1;
      int k = from.blockX < to.blockX ? 1 : -1;
      int l = from.blockZ < to.blockZ ? 1 : -1;
      return StreamSupport.stream(new GridSpliterator(i * j, 64, from, to, l, k), false);
   }

   /**
    * Yields (2r+1)^2 positions, e.g. 9 for radius 1; a negative radius swaps the corners and gives
    * the same count.
    */
   public static Stream blocksInSquare(ColumnPos center, int radius) {
      return blocksBetween(new ColumnPos(center.blockX - radius, center.blockZ - radius), new ColumnPos(center.blockX + radius, center.blockZ + radius));
   }

   /**
    * A position whose hash comes out as 0 is recomputed on every call but still returns the same
    * value; the cache plays no part in equality.
    */
   @Override
   public int hashCode() {
      // the hash is cached; 0 means it has not been computed yet
      if (this.cachedHash != 0) {
         return this.cachedHash;
      } else {
         int i = 1664525 * this.blockX + 1013904223;
         int j = 1664525 * (this.blockZ ^ -559038737) + 1013904223;
         this.cachedHash = i ^ j;
         return this.cachedHash;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColumnPos)) {
         return false;
      } else {
         ColumnPos columnpos = (ColumnPos)other;
         return this.blockX == columnpos.blockX && this.blockZ == columnpos.blockZ;
      }
   }

   @Override
   public String toString() {
      // Prints only the two stored coordinates, e.g. [3, -7].
      return "[" + this.blockX + ", " + this.blockZ + "]";
   }
}
