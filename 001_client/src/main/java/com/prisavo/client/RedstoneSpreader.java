/*
 * Computes block light as inverted levels, where 0 is brightest and 15 means no light, on top of a
 * cached propagation engine. A sentinel position, Long.MAX_VALUE, acts as the source of every
 * emitter. setChunkLevel links that sentinel to a block, computeNewLevel turns each hop into a
 * cost, and computeLevel takes the minimum over the sentinel source and the six neighbours.
 */
package com.prisavo.client;

import org.apache.commons.lang3.mutable.MutableInt;

public final class RedstoneSpreader extends CachedLightEngine {
   private final MutableVec3 mutablePos2 = new MutableVec3();
   private static final Direction3[] DIRECTIONS2 = Direction3.values();

   public RedstoneSpreader(ChunkProvider chunkProvider) {
      super(chunkProvider, LightType.BLOCK, new BlockLightStorage(chunkProvider));
   }

   @Override
   public int computeNewLevel(long fromPos, long toPos, int level) {
      // Nothing flows into the sentinel, so that hop always gives no light.
      if (toPos == 9223372036854775807L) {
         return 15;
      } else if (fromPos == 9223372036854775807L) {
         // From the sentinel the level drops by the emission read from the chunk; level 0 with
         // emission 14 gives 1.
         return level + 15 - this.getMaxPowerAt(toPos);
      } else if (level >= 15) {
         return level;
      } else {
         Direction3 direction = Direction3.fromOffset(Integer.signum(BlockPos.unpackX(toPos) - BlockPos.unpackX(fromPos)), Integer.signum(BlockPos.unpackY(toPos) - BlockPos.unpackY(fromPos)), Integer.signum(BlockPos.unpackZ(toPos) - BlockPos.unpackZ(fromPos)));
         // When the offset maps to no direction, the hop gives no light.
         if (direction == null) {
            return 15;
         } else {
            MutableInt mutableInt = new MutableInt();
            BlockState toState = this.getStateAndLight(toPos, mutableInt);
            // An opacity of 15 or more read for toPos blocks light entirely.
            if (mutableInt.getValue() >= 15) {
               return 15;
            } else {
               BlockState fromState = this.getStateAndLight(fromPos, (MutableInt)null);
               VoxelShape fromShape = this.getAdjacentLight(fromState, fromPos, direction);
               VoxelShape toShape = this.getAdjacentLight(toState, toPos, direction.getOpposite());
               // Facing shapes that together fill the face block light; otherwise each hop costs
               // at least 1, so level 3 through opacity 0 gives 4.
               return RegionOps.unionCoversFullBlock(fromShape, toShape) ? 15 : level + Math.max(1, mutableInt.getValue());
            }
         }
      }
   }

   @Override
   public void setChunkLevel(BlockPos pos, int i) {
      ((BlockLightStorage)this.lightEngine).flushChanges();
      this.updateAt(9223372036854775807L, pos.asLong(), 15 - i, true);
   }

   @Override
   public void onLevelChanged(long pos, int i, boolean decrease) {
      long l = PackedSectionPos.toSectionLong(pos);

      for(Direction3 direction : DIRECTIONS2) {
         long m = BlockPos.offset(pos, direction);
         long n = PackedSectionPos.toSectionLong(m);
         // Neighbours in unloaded sections other than the block's own section are skipped.
         if (l == n || ((BlockLightStorage)this.lightEngine).isSectionLoaded(n)) {
            this.propagateUpdate(pos, m, i, decrease);
         }
      }

   }

   @Override
   public int computeLevel(long pos, long excludedPos, int i) {
      int j = i;
      if (9223372036854775807L != excludedPos) {
         int k = this.computeNewLevel(9223372036854775807L, pos, 0);
         if (i > k) {
            j = k;
         }

         // 0 is the lowest possible level, so the search stops early.
         if (j == 0) {
            return j;
         }
      }

      long l = PackedSectionPos.toSectionLong(pos);
      NibbleArray3 sectionData = ((BlockLightStorage)this.lightEngine).getData(l, true);

      for(Direction3 direction : DIRECTIONS2) {
         long m = BlockPos.offset(pos, direction);
         if (m != excludedPos) {
            long n = PackedSectionPos.toSectionLong(m);
            NibbleArray3 neighborData;
            NibbleArray3 lightData;
            if (l == n) {
               neighborData = sectionData;
               lightData = sectionData;
            } else {
               neighborData = ((BlockLightStorage)this.lightEngine).getData(n, true);
               lightData = neighborData;
            }

            // A null section means there is no data there, so that neighbour is skipped.
            if (neighborData != null) {
               int o = this.computeNewLevel(m, pos, this.getLightFromData(lightData, m));
               if (j > o) {
                  j = o;
               }

               if (j == 0) {
                  return j;
               }
            }
         }
      }

      return j;
   }

   private int getMaxPowerAt(long pos) {
      int i = BlockPos.unpackX(pos);
      int j = BlockPos.unpackY(pos);
      int k = BlockPos.unpackZ(pos);
      BestPathSearch chunk = this.chunkSource.getChunk(PackedSectionPos.toSection(i), PackedSectionPos.toSection(k));
      // An absent chunk counts as emitting nothing.
      return chunk != null ? chunk.getWeight(this.mutablePos2.setComponents(i, j, k)) : 0;
   }
}
