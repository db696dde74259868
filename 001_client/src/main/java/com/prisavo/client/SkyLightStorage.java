/*
 * Stores sky-light sections and keeps a per-column top in sectionStorage.intMap, equal to one
 * above the highest section Y reported by onNodeAdded. The map's default, defaultIndex, is lowered
 * to the smallest Y ever added and stands for a column with no entry. Reads at or above a column's
 * top give full light, and a section below the top that has no data borrows from the next stored
 * section above it. For columns enabled through onForcedChanged, changes of the top section are
 * queued in addedPositions or removedPositions, and applyPendingChanges turns these queues into
 * light-engine updates, recording seeded sections in visitedPositions so that a later removal can
 * undo them.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Arrays;
import java.util.Iterator;

public final class SkyLightStorage extends LightSectionStorage {
   /**
    * The four sides whose borders applyPendingChanges seeds for a newly lit section; the bottom
    * face is handled by a separate loop.
    */
   private static final Direction3[] HORIZONTAL_DIRECTIONS = new Direction3[]{Direction3.NORTH, Direction3.SOUTH, Direction3.WEST, Direction3.EAST};
   /**
    * Sections that became the top of a tracked column and wait for applyPendingChanges; the mark
    * methods keep this set disjoint from removedPositions.
    */
   private final LongSet addedPositions = new LongOpenHashSet();
   /**
    * Sections removed from a tracked column, or replaced as its top, that wait for
    * applyPendingChanges.
    */
   private final LongSet removedPositions = new LongOpenHashSet();
   /**
    * Sections already seeded by applyPendingChanges. This set stops a section from being seeded
    * twice, and an entry leaves it only when that section is processed from removedPositions.
    */
   private final LongSet visitedPositions = new LongOpenHashSet();
   /**
    * Columns enabled through onForcedChanged; only sections in these columns are queued.
    */
   private final LongSet trackedPositions = new LongOpenHashSet();
   /**
    * True while either pending set is non-empty. It is reset only after applyPendingChanges has
    * handled both sets.
    */
   private volatile boolean dirty2;

   public SkyLightStorage(ChunkProvider chunkProvider) {
      // defaultIndex starts at Integer.MAX_VALUE, so the first onNodeAdded call with any lower Y
      // replaces it.
      super(LightType.SKY, chunkProvider, new LongIntMapData(new Long2ObjectOpenHashMap(), new Long2IntOpenHashMap(), Integer.MAX_VALUE));
   }

   public boolean isTracked(long sectionPos) {
      // Reduces the position to the column key that trackedPositions and intMap use.
      sectionPos = PackedSectionPos.clearLocalBits(sectionPos);
      return this.trackedPositions.contains(sectionPos);
   }

   @Override
   public int getSectionLevel(long blockPos) {
      // Reads through visibleStorage rather than the sectionStorage that the callbacks update.
      return this.getLightLevel(blockPos, false);
   }

   @Override
   public boolean isDirty() {
      return super.isDirty() || this.dirty2;
   }

   private void updateDirtyFlag() {
      // Recomputed after each queue change so that isDirty reports pending queue work.
      this.dirty2 = !this.addedPositions.isEmpty() || !this.removedPositions.isEmpty();
   }

   private void markAdded(long sectionPos) {
      this.addedPositions.add(sectionPos);
      this.removedPositions.remove(sectionPos);
   }

   private void markRemoved(long sectionPos) {
      this.removedPositions.add(sectionPos);
      this.addedPositions.remove(sectionPos);
   }

   public boolean isLightReachable(long sectionPos) {
      long j = PackedSectionPos.clearLocalBits(sectionPos);
      int i = ((LongIntMapData) this.sectionStorage).intMap.get(j);
      // Returns false only when the column has an entry and the section lies below its top. For
      // example, with a top of 5, Y 3 gives false and Y 5 gives true.
      if (i != ((LongIntMapData) this.sectionStorage).defaultIndex && PackedSectionPos.unpackY(sectionPos) < i) {
         return false;
      } else {
         return true;
      }
   }

   public int getLightLevel(long blockPos, boolean updating) {
      long i = PackedSectionPos.toSectionLong(blockPos);
      int j = PackedSectionPos.unpackY(i);
      LongIntMapData loc = updating ? (LongIntMapData) this.sectionStorage : (LongIntMapData) this.visibleStorage;
      int k = loc.intMap.get(PackedSectionPos.clearLocalBits(i));
      // Below the top, the section's own data is read. At or above the top, or when the column has
      // no entry, the result is 15, except while updating, where an untracked column reads 0.
      if (k != loc.defaultIndex && j < k) {
         NibbleArray3 datalayer = this.getDataFrom(loc, i);
         // A section with no data climbs one section at a time and shifts the block position up 16
         // along with it. For example, with a top of 6, sections 2 to 4 empty and section 5
         // stored, a block in section 2 is read from section 5; if sections 3 to 5 were all empty,
         // j would reach 6 and 15 would be returned.
         if (datalayer == null) {
            blockPos = BlockPos.chunkAligned(blockPos);

            while (datalayer == null) {
               ++j;
               if (j >= k) {
                  return 15;
               }

               blockPos = BlockPos.offsetPacked(blockPos, 0, 16, 0);
               i = PackedSectionPos.offsetLong(i, Direction3.UP);
               datalayer = this.getDataFrom(loc, i);
            }
         }

         return datalayer.get(PackedSectionPos.toLocal(BlockPos.unpackX(blockPos)), PackedSectionPos.toLocal(BlockPos.unpackY(blockPos)), PackedSectionPos.toLocal(BlockPos.unpackZ(blockPos)));
      } else return updating && !this.isTracked(i) ? 0 : 15;
   }

   @Override
   public void onNodeAdded(long sectionPos) {
      int i = PackedSectionPos.unpackY(sectionPos);
      // Lowers defaultIndex and the map's default return value together, so columns with no entry
      // report the new minimum.
      if (((LongIntMapData) this.sectionStorage).defaultIndex > i) {
         ((LongIntMapData) this.sectionStorage).defaultIndex = i;
         ((LongIntMapData) this.sectionStorage).intMap.defaultReturnValue(((LongIntMapData) this.sectionStorage).defaultIndex);
      }

      long j = PackedSectionPos.clearLocalBits(sectionPos);
      int k = ((LongIntMapData) this.sectionStorage).intMap.get(j);
      // Only a section above the current top raises it, to Y + 1. In a tracked column the new
      // section is queued as added, and the previous top section k - 1 is queued as removed,
      // unless k was the default, which means the column had no entry. For example, with a top of
      // 4, adding Y 6 sets the top to 7, queues section 6 and removes section 3.
      if (k < i + 1) {
         ((LongIntMapData) this.sectionStorage).intMap.put(j, i + 1);
         if (this.trackedPositions.contains(j)) {
            this.markAdded(sectionPos);
            if (k > ((LongIntMapData) this.sectionStorage).defaultIndex) {
               long l = PackedSectionPos.packSection(PackedSectionPos.unpackX(sectionPos), k - 1, PackedSectionPos.unpackZ(sectionPos));
               this.markRemoved(l);
            }

            this.updateDirtyFlag();
         }
      }

   }

   @Override
   public void onNodeRemoved(long sectionPos) {
      boolean flag = false;
      long i = PackedSectionPos.clearLocalBits(sectionPos);
      // In a tracked column every removed section is queued as removed, whether or not it was the
      // top.
      if (this.trackedPositions.contains(i)) {
         flag = true;
         this.markRemoved(sectionPos);
      }

      int l = PackedSectionPos.unpackY(sectionPos);
      // Only removing the top section moves the top. The loop walks down while sections are
      // unloaded and Y stays at or above defaultIndex. For example, with a top of 6, removing
      // section 5 when section 4 is unloaded and section 3 is loaded sets the top to 4 and queues
      // section 3 in a tracked column; if no loaded section is found, the column entry is deleted.
      if (((LongIntMapData) this.sectionStorage).intMap.get(i) == l + 1) {
         long j;
         for (j = sectionPos; !this.isSectionLoaded(j) && this.isAtOrAboveTop(l); j = PackedSectionPos.offsetLong(j, Direction3.DOWN)) {
            --l;
         }

         if (this.isSectionLoaded(j)) {
            ((LongIntMapData) this.sectionStorage).intMap.put(i, l + 1);
            if (flag) {
               this.markAdded(j);
            }
         } else {
            ((LongIntMapData) this.sectionStorage).intMap.remove(i);
         }
      }

      if (flag) {
         this.updateDirtyFlag();
      }

   }

   @Override
   public void onForcedChanged(long columnPos, boolean enabled) {
      this.flushChanges();
      // Re-enabling a column that is already tracked does nothing, because add returns false. A
      // newly tracked column that has a top queues its top section, for example section 7 for a
      // top of 8. Disabling only drops tracking and leaves the queues and visited sections in
      // place.
      if (enabled && this.trackedPositions.add(columnPos)) {
         int i = ((LongIntMapData) this.sectionStorage).intMap.get(columnPos);
         if (i != ((LongIntMapData) this.sectionStorage).defaultIndex) {
            long j = PackedSectionPos.packSection(PackedSectionPos.unpackX(columnPos), i - 1, PackedSectionPos.unpackZ(columnPos));
            this.markAdded(j);
            this.updateDirtyFlag();
         }
      } else if (!enabled) {
         this.trackedPositions.remove(columnPos);
      }

   }

   @Override
   public NibbleArray3 getOrCreateData(long sectionPos) {
      NibbleArray3 datalayer = (NibbleArray3) sectionData.get(sectionPos);
      if (datalayer != null) {
         return datalayer;
      } else {
         long i = PackedSectionPos.offsetLong(sectionPos, Direction3.UP);
         int j = ((LongIntMapData) this.sectionStorage).intMap.get(PackedSectionPos.clearLocalBits(sectionPos));
         // A missing section with a section above it that is still below the top copies from the
         // nearest stored section upward. For example, with a top of 5, a missing section 3
         // searches from section 4. A missing section just below the top, or in a column with no
         // entry, gets a new empty array.
         if (j != ((LongIntMapData) this.sectionStorage).defaultIndex && PackedSectionPos.unpackY(i) < j) {
            NibbleArray3 datalayer1;
            while ((datalayer1 = this.getData(i, true)) == null) {
               i = PackedSectionPos.offsetLong(i, Direction3.UP);
            }

            return expandToFull(datalayer1);
         } else {
            return new NibbleArray3();
         }
      }
   }

   // Copies the lowest 16x16 layer into every layer of a new section.
   private static NibbleArray3 expandToFull(NibbleArray3 layer) {
      if (layer.isEmpty()) {
         return new NibbleArray3();
      } else {
         byte[] abyte = layer.getData();
         // Sixteen copies of the first 128 bytes fill 2048 bytes (16 × 128); at two 4-bit values
         // per byte, each 128-byte layer holds 256 = 16 × 16 entries. An empty source returns an
         // empty array instead of being copied.
         byte[] abyte1 = new byte[2048];

         for (int i = 0; i < 16; ++i) {
            System.arraycopy(abyte, 0, abyte1, i * 128, 128);
         }

         return new NibbleArray3(abyte1);
      }
   }

   public boolean isAtOrAboveTop(int sectionY) {
      // Compares against defaultIndex, the smallest Y seen by onNodeAdded, rather than against a
      // column's top; onNodeRemoved uses it as the floor of its downward search.
      return sectionY >= ((LongIntMapData) this.sectionStorage).defaultIndex;
   }

   @Override
   public void applyPendingChanges(CachedLightEngine engine, boolean doLightUpdates, boolean doFullUpdates) {
      super.applyPendingChanges(engine, doLightUpdates, doFullUpdates);
      // When doLightUpdates is false, the queues and dirty2 stay untouched until a later call.
      if (doLightUpdates) {
         if (!this.addedPositions.isEmpty()) {
            Iterator iterator = this.addedPositions.iterator();

            while (iterator.hasNext()) {
               long j = ((Long) iterator.next()).longValue();
               int level = this.getLevel(j);
               // Skips sections at level 2, sections also queued for removal, and sections already
               // visited; visitedPositions.add both tests and records the section.
               if (level != 2 && !this.removedPositions.contains(j) && this.visitedPositions.add(j)) {
                  if (level == 1) {
                     this.invalidateSection(engine, j);
                     if (this.changedSections.add(j)) {
                        ((LongIntMapData) this.sectionStorage).replaceWithCopy(j);
                     }

                     byte[] abyte = this.getData(j, true).getData();
                     // Byte -1 sets both 4-bit values in every byte to 15, so the whole section
                     // becomes fully lit.
                     Arrays.fill(abyte, (byte) -1);
                     int k = PackedSectionPos.toBlock(PackedSectionPos.unpackX(j));
                     int l = PackedSectionPos.toBlock(PackedSectionPos.unpackY(j));
                     int i = PackedSectionPos.toBlock(PackedSectionPos.unpackZ(j));
                     Direction3[] directions = HORIZONTAL_DIRECTIONS;
                     int length = directions.length;

                     for (int d = 0; d < length; ++d) {
                        Direction3 direction = directions[d];
                        long i1 = PackedSectionPos.offsetLong(j, direction);
                        // A loaded neighbour is seeded across the shared face only if it is queued
                        // for removal, or if it is neither visited nor queued as added.
                        if ((this.removedPositions.contains(i1) || !this.visitedPositions.contains(i1) && !this.addedPositions.contains(i1)) && this.isSectionLoaded(i1)) {
                           for (int j1 = 0; j1 < 16; ++j1) {
                              for (int k1 = 0; k1 < 16; ++k1) {
                                 long l1;
                                 long i2;
                                 // Each case pairs one block on the section's face with the block
                                 // just outside it: the minimum z for NORTH, z + 15 for SOUTH, the
                                 // minimum x for WEST and x + 15 for the default. j1 and k1 cover
                                 // the 16 × 16 face.
                                 switch (direction) {
                                    case NORTH:
                                       l1 = BlockPos.pack(k + j1, l + k1, i);
                                       i2 = BlockPos.pack(k + j1, l + k1, i - 1);
                                       break;
                                    case SOUTH:
                                       l1 = BlockPos.pack(k + j1, l + k1, i + 16 - 1);
                                       i2 = BlockPos.pack(k + j1, l + k1, i + 16);
                                       break;
                                    case WEST:
                                       l1 = BlockPos.pack(k, l + j1, i + k1);
                                       i2 = BlockPos.pack(k - 1, l + j1, i + k1);
                                       break;
                                    default:
                                       l1 = BlockPos.pack(k + 16 - 1, l + j1, i + k1);
                                       i2 = BlockPos.pack(k + 16, l + j1, i + k1);
                                 }
                                 engine.updateAt(l1, i2, engine.computeNewLevel(l1, i2, 0), true);
                              }
                           }
                        }
                     }

                     // Pairs the section's bottom layer with the layer directly below it.
                     for (int j2 = 0; j2 < 16; ++j2) {
                        for (int k2 = 0; k2 < 16; ++k2) {
                           long j3 = BlockPos.pack(PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackX(j), j2), PackedSectionPos.toBlock(PackedSectionPos.unpackY(j)), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackZ(j), k2));
                           long l3 = BlockPos.pack(PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackX(j), j2), PackedSectionPos.toBlock(PackedSectionPos.unpackY(j)) - 1, PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackZ(j), k2));
                           engine.updateAt(j3, l3, engine.computeNewLevel(j3, l3, 0), true);
                        }
                     }
                  } else {
                     // Other levels seed only the top layer, local y 15, from Long.MAX_VALUE with
                     // level 0.
                     for (int i3 = 0; i3 < 16; ++i3) {
                        for (int l2 = 0; l2 < 16; ++l2) {
                           long k3 = BlockPos.pack(PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackX(j), i3), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackY(j), 15), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackZ(j), l2));
                           engine.updateAt(Long.MAX_VALUE, k3, 0, true);
                        }
                     }
                  }
               }
            }
         }

         // Cleared even for skipped entries, so those are dropped rather than retried.
         this.addedPositions.clear();
         if (!this.removedPositions.isEmpty()) {
            Iterator iterator = this.removedPositions.iterator();

            while (iterator.hasNext()) {
               long j1 = ((Long) iterator.next()).longValue();
               // Only sections that were visited and are still loaded are undone, with level 15
               // passed on their top layer; visitedPositions.remove both tests and forgets the
               // section.
               if (this.visitedPositions.remove(j1) && this.isSectionLoaded(j1)) {
                  for (int l1 = 0; l1 < 16; ++l1) {
                     for (int k2 = 0; k2 < 16; ++k2) {
                        long j2 = BlockPos.pack(PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackX(j1), l1), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackY(j1), 15), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackZ(j1), k2));
                        engine.updateAt(Long.MAX_VALUE, j2, 15, false);
                     }
                  }
               }
            }
         }

         this.removedPositions.clear();
         this.dirty2 = false;
      }
   }
}
