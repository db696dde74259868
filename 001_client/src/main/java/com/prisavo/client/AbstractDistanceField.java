/*
 * Computes distance levels over packed column positions from a single shared origin key that acts
 * as the only source. Each step between neighbouring columns adds one, except an edge out of the
 * origin, whose cost comes from sourceCost. Levels are recomputed from the 3x3 neighbourhood and
 * pushed to the eight surrounding columns on change.
 */
package com.prisavo.client;

public abstract class AbstractDistanceField extends LevelPropagator {

   public AbstractDistanceField(int i, int j, int k) {
      super(i, j, k);
   }

   public abstract int sourceCost(long packedPos);

   @Override
   public boolean isSource(long packedPos) {
      return packedPos == ColumnPos.ORIGIN_PACKED;
   }

   /**
    * Uses the origin key as the start, so computeNewLevel prices this edge with sourceCost rather
    * than a plus-one step.
    */
   public void setSource(long packedPos, int level, boolean grow) {
      this.updateAt(ColumnPos.ORIGIN_PACKED, packedPos, level, grow);
   }

   // Lowest level reachable from the 3x3 neighbourhood, excluding the given end position.
   @Override
   public int computeLevel(long packedStart, long packedEnd, int currLevel) {
      ColumnPos bpStart = new ColumnPos(packedStart);
      final int curX = bpStart.blockX;
      final int curZ = bpStart.blockZ;

      for(int xx = -1; xx <= 1; ++xx) {
         for(int zz = -1; zz <= 1; ++zz) {
            long start = ColumnPos.packLong(curX + xx, curZ + zz);
            // A column's own slot is replaced by the origin, so the scan also weighs the direct
            // source edge at sourceCost of this column.
            if (start == packedStart) {
               start = ColumnPos.ORIGIN_PACKED;
            }

            if (start != packedEnd) {
               int potential = this.computeNewLevel(start, packedStart, this.getLevel(start));
               if (currLevel > potential) {
                  currLevel = potential;
               }

               // Stops at 0 without checking the remaining neighbours.
               if (currLevel == 0) {
                  return currLevel;
               }
            }
         }
      }

      return currLevel;
   }

   @Override
   public int computeNewLevel(long sourcePos, long targetPos, int level) {
      // Example: a neighbour at level 4 gives 5, while the origin gives sourceCost(targetPos)
      // whatever its own level.
      return sourcePos == ColumnPos.ORIGIN_PACKED ? this.sourceCost(targetPos) : level + 1;
   }

   @Override
   public void onLevelChanged(long chunkPacked, int level, boolean grow) {
      ColumnPos bpStart = new ColumnPos(chunkPacked);
      final int curX = bpStart.blockX;
      final int curZ = bpStart.blockZ;

      for (int xx = -1; xx <= 1; ++xx) {
         for (int zz = -1; zz <= 1; ++zz) {
            long neighbor = ColumnPos.packLong(curX + xx, curZ + zz);
            // Only the eight surrounding columns are updated, never the column itself.
            if (neighbor != chunkPacked) {
               propagateUpdate(chunkPacked, neighbor, level, grow);
            }
         }
      }
   }
}
