/*
 * Keeps per-section light data in two caches: sectionStorage, written by the light engine, and
 * visibleStorage, a copy republished by flushPendingUpdates when sections changed. Sections move
 * between levels 0, 1 and 2 through the inherited level search. getLevel reports the current
 * level, heuristic the target, and setLevel records the transition, adding loaded sections at once
 * but only queuing removals in pendingDataUpdates. Incoming data from setSectionData waits in
 * sectionData until applyPendingChanges drops queued removals, installs data for loaded sections
 * and propagates light across their faces. Flushing also reports queued neighbor positions to the
 * notifier.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import javax.annotation.Nullable;

public abstract class LightSectionStorage extends NeighborhoodSearch {
   private static final Direction3[] DIRECTIONS = Direction3.values();
   public static final NibbleArray3 DEFAULT_DATA = new NibbleArray3();
   public static final int STATE_NONE = 0;
   public static final int STATE_PENDING = 1;
   public static final int STATE_FORCED = 2;
   private final LightType chunkProvider;
   private final ChunkProvider notifier;
   /**
    * Live cache; writeable lookups go here.
    */
   public final LruLongCache sectionStorage;
   /**
    * Read by non-writeable lookups; replaced whole by flushPendingUpdates rather than updated
    * entry by entry.
    */
   public volatile LruLongCache visibleStorage;
   /**
    * Sections touched since the last flush; a non-empty set makes the next flush publish a new
    * copy.
    */
   public final LongSet changedSections = new LongOpenHashSet();
   public final LongSet pendingNeighborUpdates = new LongOpenHashSet();
   public final LongSet emptySections = new LongOpenHashSet();
   /**
    * Incoming data keyed by section, in a synchronized wrapper, kept until the section is loaded
    * or the entry is removed.
    */
   public final Long2ObjectMap sectionData = Long2ObjectMaps.synchronize(
      new Long2ObjectOpenHashMap()
   );
   public volatile boolean dirty;
   public final LongSet deferredRemovals = new LongOpenHashSet();
   public final LongSet forcedRemovals = new LongOpenHashSet();
   /**
    * Sections whose data arrived with dirty false; propagated on their own when
    * applyPendingChanges runs with settingQueuedProcessed true.
    */
   private final LongSet queuedUpdates = new LongOpenHashSet();
   private final LongSet forcedLightColumns = new LongOpenHashSet();
   /**
    * Sections whose level has dropped to 2 while their data is still cached; getLevel already
    * reports 2 for them, and applyPendingChanges does the actual removal.
    */
   private final LongSet pendingDataUpdates = new LongOpenHashSet();

   public LightSectionStorage(
            final LightType chunkSource,
            final ChunkProvider reader,
            final LruLongCache waves
   ) {
      super(3, 16, 256);
      this.chunkProvider = chunkSource;
      this.notifier = reader;
      this.sectionStorage = waves;
      // Readers start from a copy of the initial cache rather than the live one.
      this.visibleStorage = waves.copy();
      this.visibleStorage.disableAccessOrder();
   }

   public void onNodeRemoved(final long sectionPos) {}

   public void onNodeAdded(final long sectionPos) {}

   /**
    * Falls back to a fresh empty array, which is not stored in sectionData.
    */
   public NibbleArray3 getOrCreateData(final long sectionPos) {
      NibbleArray3 data = (NibbleArray3)this.sectionData.get(sectionPos);
      return data != null ? data : new NibbleArray3();
   }

   public boolean isSectionLoaded(final long sectionPos) {
      return this.getData(sectionPos, true) != null;
   }

   /**
    * A section not in emptySections with remove false is requested toward level 0 and marked in
    * deferredRemovals. An empty section with remove true is requested toward level 2 and marked in
    * forcedRemovals. The other two combinations do nothing.
    */
   public void updateSectionFlag(final long sectionPos, final boolean remove) {
      boolean isEmpty = this.emptySections.contains(sectionPos);
      if (!isEmpty && !remove) {
         this.deferredRemovals.add(sectionPos);
         this.updateAt(Long.MAX_VALUE, sectionPos, 0, true);
      }

      if (isEmpty && remove) {
         this.forcedRemovals.add(sectionPos);
         this.updateAt(Long.MAX_VALUE, sectionPos, 2, false);
      }
   }

   /**
    * Reads from the live cache, so the section must be present there; the result of getData is
    * used without a null check.
    */
   public int getStoredLevel(final long blockPos) {
      return this.getData(PackedSectionPos.toSectionLong(blockPos), true).get(
         PackedSectionPos.toLocal(BlockPos.unpackX(blockPos)),
         PackedSectionPos.toLocal(BlockPos.unpackY(blockPos)),
         PackedSectionPos.toLocal(BlockPos.unpackZ(blockPos))
      );
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void flushChanges() {
      if (this.isPending()) {
         this.propagateLevels(Integer.MAX_VALUE);
      }
   }

   /**
    * Publishes a copy of the live cache only if some section changed since the last flush. It then
    * reports every queued neighbor position to the notifier once and clears the queue.
    */
   public void flushPendingUpdates() {
      if (!this.changedSections.isEmpty()) {
         LruLongCache lastStorageRegionWaves = this.sectionStorage.copy();
         lastStorageRegionWaves.disableAccessOrder();
         this.visibleStorage = lastStorageRegionWaves;
         this.changedSections.clear();
      }

      if (!this.pendingNeighborUpdates.isEmpty()) {
         LongIterator longIterator = this.pendingNeighborUpdates.iterator();

         while (longIterator.hasNext()) {
            long l = longIterator.nextLong();
            this.notifier.onLoad(this.chunkProvider, PackedSectionPos.fromLong(l));
         }

         this.pendingNeighborUpdates.clear();
      }
   }

   @Nullable
   public NibbleArray3 getDataFrom(final LruLongCache waves, final long sectionPos) {
      return waves.get(sectionPos);
   }

   @Nullable
   public NibbleArray3 getData(final long sectionPos, final boolean writeable) {
      return writeable ? this.getDataFrom(this.sectionStorage, sectionPos) : this.getDataFrom(this.visibleStorage, sectionPos);
   }

   /**
    * Level 2 for the Long.MAX_VALUE source and for unloaded or removal-pending sections, 0 for
    * empty sections, 1 for loaded ones. A section in pendingDataUpdates reports 2 even though its
    * data is still cached.
    */
   @Override
   public int getLevel(final long id) {
      if (id == 9223372036854775807L) {
         return 2;
      } else if (this.emptySections.contains(id)) {
         return 0;
      } else if (!this.pendingDataUpdates.contains(id) && this.sectionStorage.contains(id)) {
         return 1;
      } else {
         return 2;
      }
   }

   /**
    * Example: a loaded section going from 1 to 2 is only added to pendingDataUpdates, and dirty
    * becomes true. If it returns to 1 before applyPendingChanges, getLevel says 2, the pending
    * entry is found and cancelled, and the cached data is kept instead of new data being
    * installed.
    */
   @Override
   public void setLevel(final long id, int level) {
      int oldLevel;
      if ((oldLevel = this.getLevel(id)) != 0 && level == 0) {
         this.emptySections.add(id);
         this.deferredRemovals.remove(id);
      }

      if (oldLevel == 0 && level != 0) {
         this.emptySections.remove(id);
         this.forcedRemovals.remove(id);
      }

      if (oldLevel >= 2 && level != 2) {
         if (this.pendingDataUpdates.contains(id)) {
            this.pendingDataUpdates.remove(id);
         } else {
            // A fresh load takes queued sectionData if present, otherwise an empty array, and
            // queues neighbor notifications for offsets of -1 to 1 on every axis.
            this.sectionStorage.put(id, this.getOrCreateData(id));
            this.changedSections.add(id);
            this.onNodeAdded(id);

            for (int j2 = -1; j2 <= 1; j2++) {
               for (int k2 = -1; k2 <= 1; k2++) {
                  for (int l2 = -1; l2 <= 1; l2++) {
                     this.pendingNeighborUpdates
                        .add(PackedSectionPos.toSectionLong(BlockPos.offsetPacked(id, k2, l2, j2)));
                  }
               }
            }
         }
      }

      if (oldLevel != 2 && level >= 2) {
         this.pendingDataUpdates.add(id);
      }

      // dirty reflects only whether removals are pending.
      this.dirty = !this.pendingDataUpdates.isEmpty();
   }

   /**
    * Target level: 2 for forced removals, 0 for sections that are empty or awaiting a deferred
    * removal, 2 otherwise.
    */
   @Override
   public int heuristic(final long levelId) {
      if (this.forcedRemovals.contains(levelId)) {
         return 2;
      } else {
         return !this.emptySections.contains(levelId) && !this.deferredRemovals.contains(levelId)
            ? 2
            : 0;
      }
   }

   public void onForcedChanged(final long pos, final boolean newForced) {}

   /**
    * changedSections.add returns true only on the first write to a section since the last flush,
    * so replaceWithCopy runs once per section per flush cycle and later writes reuse the same
    * array.
    */
   public void setSectionValue(final long blockPos, final int dataLayer) {
      long sectionPos = PackedSectionPos.toSectionLong(blockPos);
      if (this.changedSections.add(sectionPos)) {
         this.sectionStorage.replaceWithCopy(sectionPos);
      }

      NibbleArray3 dataLayer1 = this.getData(sectionPos, true);
      dataLayer1.set(
         PackedSectionPos.toLocal(BlockPos.unpackX(blockPos)),
         PackedSectionPos.toLocal(BlockPos.unpackY(blockPos)),
         PackedSectionPos.toLocal(BlockPos.unpackZ(blockPos)),
         dataLayer
      );

      // Offsets the block by -1 to 1 on each axis before mapping to sections. A block at local
      // coordinate 5 maps to its own section for all three offsets, while one at local 0 also
      // reaches the section below on that axis.
      for (int j1 = -1; j1 <= 1; j1++) {
         for (int k1 = -1; k1 <= 1; k1++) {
            for (int l1 = -1; l1 <= 1; l1++) {
               this.pendingNeighborUpdates
                  .add(PackedSectionPos.toSectionLong(BlockPos.offsetPacked(blockPos, k1, l1, j1)));
            }
         }
      }
   }

   /**
    * Prefers incoming data not yet applied, then the published copy.
    */
   @Nullable
   public NibbleArray3 getSectionData(final long sectionPos) {
      NibbleArray3 dataLayer = (NibbleArray3)this.sectionData.get(sectionPos);
      return dataLayer != null ? dataLayer : this.getData(sectionPos, false);
   }

   public void setLightColumnForced(final long columnPos, final boolean forced) {
      if (forced) {
         this.forcedLightColumns.add(columnPos);
         return;
      }
      this.forcedLightColumns.remove(columnPos);
   }

   /**
    * Null data removes any queued entry. Non-null data with dirty false is also queued for face
    * propagation when applyPendingChanges runs with settingQueuedProcessed true.
    */
   public void setSectionData(
      final long sectionPos,
      @Nullable final NibbleArray3 data,
      final boolean dirty
   ) {
      if (data != null) {
         this.sectionData.put(sectionPos, data);
         if (!dirty) {
            this.queuedUpdates.add(sectionPos);
         }
      } else {
         this.sectionData.remove(sectionPos);
      }
   }

   public abstract int getSectionLevel(long blockPos);

   /**
    * Runs only when a removal is pending or incoming data is queued. Pending removals are cleared
    * from the engine queue and both caches; removal callbacks fire and the pending set is emptied.
    * Queued data then replaces the cached array of each loaded section whose array differs, and
    * faces are propagated. Finally entries for loaded sections are dropped, while those for
    * unloaded sections stay for a later call.
    */
   public void applyPendingChanges(
            final CachedLightEngine engine,
            final boolean dataInsantly,
            final boolean settingQueuedProcessed
   ) {
      if (this.isDirty() || !this.sectionData.isEmpty()) {
         LongIterator removedIterator = this.pendingDataUpdates.iterator();

         while (removedIterator.hasNext()) {
            long sectionPos = removedIterator.nextLong();
            this.invalidateSection(engine, sectionPos);
            NibbleArray3 dataLayer = (NibbleArray3)this.sectionData.remove(sectionPos);
            NibbleArray3 storageDataLayer = this.sectionStorage.remove(sectionPos);
            // For a forced column the incoming array wins over the one just removed from the
            // cache. The data survives the removal in sectionData and is reinstalled by the next
            // step once the section is loaded again.
            if (this.forcedLightColumns.contains(PackedSectionPos.clearLocalBits(sectionPos))) {
               if (dataLayer != null) {
                  this.sectionData.put(sectionPos, dataLayer);
               } else if (storageDataLayer != null) {
                  this.sectionData.put(sectionPos, storageDataLayer);
               }
            }
         }

         this.sectionStorage.clearRecent();
         removedIterator = this.pendingDataUpdates.iterator();

         while (removedIterator.hasNext()) {
            this.onNodeRemoved(removedIterator.nextLong());
         }

         this.pendingDataUpdates.clear();
         this.dirty = false;
         ObjectIterator sectionPosObjectIterator = this.sectionData.long2ObjectEntrySet().iterator();

         while (sectionPosObjectIterator.hasNext()) {
            Long2ObjectMap.Entry entry = (Long2ObjectMap.Entry)sectionPosObjectIterator.next();
            long sn = entry.getLongKey();
            if (this.isSectionLoaded(sn)) {
               NibbleArray3 dataLayer = (NibbleArray3)entry.getValue();
               // Compared by identity, so an array already in place causes no invalidation.
               if (this.sectionStorage.get(sn) != dataLayer) {
                  this.invalidateSection(engine, sn);
                  this.sectionStorage.put(sn, dataLayer);
                  this.changedSections.add(sn);
               }
            }
         }

         this.sectionStorage.clearRecent();
         LongIterator propagateIterator;
         // With settingQueuedProcessed false every queued section is propagated, with true only
         // those queued with dirty false.
         if (!settingQueuedProcessed) {
            propagateIterator = this.sectionData.keySet().iterator();
         } else {
            propagateIterator = this.queuedUpdates.iterator();
         }

         while (propagateIterator.hasNext()) {
            this.propagateSection(engine, propagateIterator.nextLong());
         }

         this.queuedUpdates.clear();
         // Runs after propagation so propagateSection can still see which neighbors have queued
         // data.
         sectionPosObjectIterator = this.sectionData.long2ObjectEntrySet().iterator();

         while (sectionPosObjectIterator.hasNext()) {
            Long2ObjectMap.Entry entry = (Long2ObjectMap.Entry)sectionPosObjectIterator.next();
            long sn = entry.getLongKey();
            if (this.isSectionLoaded(sn)) {
               sectionPosObjectIterator.remove();
            }
         }
      }
   }

   public void invalidateSection(final CachedLightEngine engine, final long sectionPos) {
      // Small queues are scanned as a whole, larger ones get every block of the section dequeued
      if (engine.getSize() < 8192) {
         engine.removeMatching(pos -> PackedSectionPos.toSectionLong(pos) == sectionPos);
      } else {
         int startX = PackedSectionPos.toBlock(PackedSectionPos.unpackX(sectionPos));
         int startY = PackedSectionPos.toBlock(PackedSectionPos.unpackY(sectionPos));
         int startZ = PackedSectionPos.toBlock(PackedSectionPos.unpackZ(sectionPos));

         // 16 by 16 by 16, that is 4096 dequeue calls, however large the queue is.
         for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
               for (int z = 0; z < 16; z++) {
                  long pos = BlockPos.pack(startX + x, startY + y, startZ + z);
                  engine.dequeue(pos);
               }
            }
         }
      }
   }

   /**
    * For each of the six neighbors that is loaded and has no queued data of its own, pairs every
    * block on the shared face with the block across it, 256 pairs per face. The engine updates
    * each side from the other. Example for UP with startY 32: from is at y 47 and to at y 48.
    */
   private void propagateSection(final CachedLightEngine engine, final long sectionPos) {
      if (this.isSectionLoaded(sectionPos)) {
         int startX = PackedSectionPos.toBlock(PackedSectionPos.unpackX(sectionPos));
         int startY = PackedSectionPos.toBlock(PackedSectionPos.unpackY(sectionPos));
         int startZ = PackedSectionPos.toBlock(PackedSectionPos.unpackZ(sectionPos));

         for (Direction3 direction : DIRECTIONS)
         {
            long neighbor = PackedSectionPos.offsetLong(sectionPos, direction);

            if (!sectionData.containsKey(neighbor) && isSectionLoaded(neighbor))
            {
               for (int u = 0; u < 16; u++)
               {
                  for (int v = 0; v < 16; v++)
                  {
                     long from;
                     long to;

                     switch (direction) {
                        case DOWN:
                           from = BlockPos.pack(startX + v, startY, startZ + u);
                           to = BlockPos.pack(startX + v, startY - 1, startZ + u);
                           break;

                        case UP:
                           from = BlockPos.pack(startX + v, startY + 16 - 1, startZ + u);
                           to = BlockPos.pack(startX + v, startY + 16, startZ + u);
                           break;

                        case NORTH:
                           from = BlockPos.pack(startX + u, startY + v, startZ);
                           to = BlockPos.pack(startX + u, startY + v, startZ - 1);
                           break;

                        case SOUTH:
                           from = BlockPos.pack(startX + u, startY + v, startZ + 16 - 1);
                           to = BlockPos.pack(startX + u, startY + v, startZ + 16);
                           break;

                        case WEST:
                           from = BlockPos.pack(startX, startY + u, startZ + v);
                           to = BlockPos.pack(startX - 1, startY + u, startZ + v);
                           break;

                        default:
                           from = BlockPos.pack(startX + 16 - 1, startY + u, startZ + v);
                           to = BlockPos.pack(startX + 16, startY + u, startZ + v);
                     }

                     engine.updateAt(from, to, engine.computeNewLevel(from, to, engine.getLevel(from)), false);
                     engine.updateAt(to, from, engine.computeNewLevel(to, from, engine.getLevel(to)), false);
                  }
               }
            }
         }
      }
   }
}
