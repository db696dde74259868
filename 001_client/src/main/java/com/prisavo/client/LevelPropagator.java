/*
 * Queues per-position level updates in buckets indexed by level, so positions are processed lowest
 * level first in bounded batches. Callers enqueue work through updateAt, resetLevel or
 * propagateUpdate, which all route through updateLevel; propagateLevels then drains entries and
 * reports changes through setLevel and onLevelChanged. The levels map holds each queued position's
 * pending level. currentLevel points at the lowest non-empty queue, or equals levelCount when none
 * is.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongList;

import java.util.function.LongPredicate;

public abstract class LevelPropagator {
   /**
    * Absent keys in the levels map read as byte -1, which masked with 255 gives 255, so 255 marks
    * a position that is not queued.
    */
   private static final int EMPTY_LEVEL = 255;
   private final LongLinkedOpenHashSet[] levelQueues;
   private final Long2ByteMap levels;
   /**
    * Queues below this index are kept empty, which updateCurrentLevel relies on when it scans only
    * upward.
    */
   private int currentLevel;
   private final int levelCount;
    /**
     * Volatile so isPending sees the value last written by updateAt, propagateLevels or dequeue.
     */
    private volatile boolean hasPendingWork;

    public LevelPropagator(int levelCount, int initialSetSize, int initialMapSize) {
        // Levels are stored as bytes and 255 is reserved as the not-queued marker, so levelCount
        // must stay below 254.
        if (levelCount >= EMPTY_LEVEL - 1) {
            throw new IllegalArgumentException("Level count must be < 254.");
        } else {
            this.levelCount = levelCount;
            this.levelQueues = new LongLinkedOpenHashSet[levelCount];

            // Some subclasses get larger minimum capacities
            int queueCapacity = initialSetSize;
            int mapCapacity = initialMapSize;
            // Compared by exact runtime class, so subclasses of these types keep the requested
            // capacities; the original sizes are still passed as the last argument.
            if (this.getClass() == RedstoneSpreader.class || this.getClass() == SkyLightEngine.class) {
                queueCapacity = Math.max(initialSetSize, 8192);
                mapCapacity = Math.max(initialMapSize, 8192);
            } else if (this.getClass() == LightSectionStorage.class || this.getClass() == SkyLightStorage.class) {
                queueCapacity = Math.max(initialSetSize, 2048);
                mapCapacity = Math.max(initialMapSize, 2048);
            }

            for(int i = 0; i < levelCount; ++i) {
                this.levelQueues[i] = new RehashLimitedLongSet(this, queueCapacity, 0.5F, initialSetSize);
            }

            this.levels = new LimitedLong2ByteMap(this, mapCapacity, 0.5F, initialMapSize);
            this.levels.defaultReturnValue((byte)-1);
            this.currentLevel = levelCount;
        }
    }

    /**
     * Returns the smaller level, capped at levelCount - 1; with levelCount 16, clampLevel(20, 18)
     * gives 15 and clampLevel(3, 9) gives 3.
     */
    private int clampLevel(int levelA, int levelB) {
        int i = levelA;
        if (levelA > levelB) {
            i = levelB;
        }

        if (i > this.levelCount - 1) {
            i = this.levelCount - 1;
        }

        return i;
    }

    /**
     * Meant for when the queue at currentLevel has emptied: it takes the first non-empty queue
     * above the old index and below newLevel, otherwise newLevel itself.
     */
    private void updateCurrentLevel(int newLevel) {
        int i = this.currentLevel;
        this.currentLevel = newLevel;

        for(int j = i + 1; j < newLevel; ++j) {
            if (!this.levelQueues[j].isEmpty()) {
                this.currentLevel = j;
                break;
            }
        }

    }

    /**
     * Stores level as the pending level but files the position in the queue for totalLevel,
     * lowering currentLevel if that queue comes earlier.
     */
    private void addToLevel(long pos, int level, int totalLevel) {
        this.levels.put(pos, (byte)level);
        this.levelQueues[totalLevel].add(pos);
        if (this.currentLevel > totalLevel) {
            this.currentLevel = totalLevel;
        }

    }

    private void removeFromLevel(long pos, int level, int totalLevel, boolean removeFromLevels) {
        if (removeFromLevels) {
            this.levels.remove(pos);
        }

        this.levelQueues[level].remove(pos);
        if (this.levelQueues[level].isEmpty() && this.currentLevel == level) {
            this.updateCurrentLevel(totalLevel);
        }

    }

    /**
     * With levelCount 16, a non-source position that is not queued (totalLevel 255), has stored
     * level 5 and arrives from an empty level with level 3 gets newLevel min(5, 3) = 3 and joins
     * queue 3. If the new level equals the old one, a queued position is dropped instead.
     */
    private void updateLevel(long source, long pos, int level, int oldLevel, int totalLevel, boolean isFromEmptyLevel) {
        if (!this.isSource(pos)) {
            level = MathUtils.clampInt(level, 0, this.levelCount - 1);
            oldLevel = MathUtils.clampInt(oldLevel, 0, this.levelCount - 1);
            boolean isEmpty = totalLevel == 255;
            if (isEmpty) {
                totalLevel = oldLevel;
            }

            int newLevel;
            if (isFromEmptyLevel) {
                newLevel = Math.min(totalLevel, level);
            } else {
                newLevel = MathUtils.clampInt(this.computeLevel(pos, source, level), 0, this.levelCount - 1);
            }

            int lastLevel = this.clampLevel(oldLevel, totalLevel);
            if (oldLevel != newLevel) {
                int lastLevelUntilMax = this.clampLevel(oldLevel, newLevel);
                if (lastLevel != lastLevelUntilMax && !isEmpty) {
                    this.removeFromLevel(pos, lastLevel, lastLevelUntilMax, false);
                }

                this.addToLevel(pos, newLevel, lastLevelUntilMax);
            } else if (!isEmpty) {
                this.removeFromLevel(pos, lastLevel, this.levelCount, true);
            }

        }
    }

    /**
     * Only when computeNewLevel matches the pending level, or the clamped stored level if the
     * position is not queued, does this re-run updateLevel at the maximum level so that
     * computeLevel recomputes the position.
     */
    public final void propagateUpdate(long source, long pos, int level, boolean isFromEmptyLevel) {
        int i = this.levels.get(pos) & 255;
        int newLevel = this.computeNewLevel(source, pos, level);
        newLevel = MathUtils.clampInt(newLevel, 0, this.levelCount - 1);
        if (isFromEmptyLevel) {
            this.updateLevel(source, pos, newLevel, this.getLevel(pos), i, true);
        } else {
            boolean notQueued = i == 255;
            int currentLevel;
            if (notQueued) {
                currentLevel = MathUtils.clampInt(this.getLevel(pos), 0, this.levelCount - 1);
            } else {
                currentLevel = i;
            }

            if (newLevel == currentLevel) {
                this.updateLevel(source, pos, this.levelCount - 1, notQueued ? currentLevel : this.getLevel(pos), i, false);
            }
        }

    }

    public void updateAt(long source, long pos, int level, boolean isFromEmptyLevel) {
        this.updateLevel(source, pos, level, this.getLevel(pos), this.levels.get(pos) & 255, isFromEmptyLevel);
        this.hasPendingWork = this.currentLevel < this.levelCount;
    }

    public void resetLevel(long pos) {
        this.updateAt(pos, pos, this.levelCount - 1, false);
    }

    public abstract void setLevel(long pos, int level);

    public abstract int getLevel(long pos);

    public abstract int computeLevel(long pos, long source, int level);

    public abstract boolean isSource(long pos);

    public abstract int computeNewLevel(long source, long pos, int level);

    public abstract void onLevelChanged(long pos, int level, boolean decreased);

    /**
     * Drains at most max positions and returns the unused budget. A pending level k below the
     * stored level j is committed. A higher k is re-queued after the stored level is set to
     * levelCount - 1, and j is reported. Equal levels just drop the entry.
     */
    public final int propagateLevels(int max) {
        if (this.currentLevel >= this.levelCount) {
            return max;
        } else {
            while(this.currentLevel < this.levelCount && max > 0) {
                --max;
                LongLinkedOpenHashSet longlinkedopenhashset = this.levelQueues[this.currentLevel];
                long i = longlinkedopenhashset.removeFirstLong();
                int j = MathUtils.clampInt(this.getLevel(i), 0, this.levelCount - 1);
                // Moves currentLevel past the emptied queue before addToLevel below can lower it
                // again.
                if (longlinkedopenhashset.isEmpty()) {
                    this.updateCurrentLevel(this.levelCount);
                }

                int k = this.levels.remove(i) & 255;
                if (k < j) {
                    this.setLevel(i, k);
                    this.onLevelChanged(i, k, true);
                } else if (k > j) {
                    this.addToLevel(i, k, this.clampLevel(this.levelCount - 1, k));
                    this.setLevel(i, this.levelCount - 1);
                    this.onLevelChanged(i, j, false);
                }
            }

            this.hasPendingWork = this.currentLevel < this.levelCount;
            return max;
        }
    }

   public final boolean isPending() {
      return this.hasPendingWork;
   }

   public void dequeue(long id) {
      int i = this.levels.get(id) & 255;
      if (i != 255) {
         // Removes the entry from the lower of its stored and pending levels, the queue
         // updateLevel filed it in, and drops its pending level.
         this.removeFromLevel(id, this.clampLevel(this.getLevel(id), i), this.levelCount, true);
         this.hasPendingWork = this.currentLevel < this.levelCount;
      }
   }

   public int getSize() {
      return this.levels.size();
   }

   public int getTrackedCount() {
      return this.levels.size();
   }

   public void removeMatching(LongPredicate filter) {
      // Keys are collected first because dequeue removes entries from the same map being iterated.
      LongList longlist = new LongArrayList();
      this.levels.keySet().forEach((key) -> {
         if (filter.test(key)) {
            longlist.add(key);
         }

      });
      longlist.forEach(this::dequeue);
   }
}
