/*
 * Indexes TrackedObjectList instances by packed section key, using a hash map for lookup and a
 * sorted AVL set of the same keys for range scans; createChunk adds to the set when
 * computeIfAbsent makes a new entry and remove deletes from both, keeping them in step. Box
 * queries widen the box by 2.0 on every side, scan sorted keys one x section at a time, filter by
 * y and z, and pass on only lists whose owner is tracked. The object-level queries then keep
 * objects whose bounding box intersects the original box.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectFunction;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongAVLTreeSet;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSortedSet;

import java.util.Objects;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.LongStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

public final class ChunkIndex {
    private final Long2ObjectMap<TrackedObjectList> chunksByKey;
    private final Long2ObjectFunction chunkFactory;
    private final Class chunkClass;
    private final LongSortedSet sortedKeys;
    /**
     * Set by every getOrCreate and remove call, even when getOrCreate finds an existing entry;
     * only takeDirty reads and clears it.
     */
    private boolean dirty;

    public ChunkIndex(final Class chunkClass, final Long2ObjectFunction chunkFactory) {
        this.chunksByKey = new Long2ObjectOpenHashMap();
        this.sortedKeys = new LongAVLTreeSet();
        this.chunkClass = chunkClass;
        this.chunkFactory = chunkFactory;
    }

    public LongSet getKeys() {
        return this.chunksByKey.keySet();
    }

    public LongSet getPackedKeys() {
        // Several sections of one column pack to the same column key, so the set holds it once.
        LongOpenHashSet longSet = new LongOpenHashSet();
        this.chunksByKey.keySet().forEach((key) -> {
            longSet.add(packKey(key));
        });
        return longSet;
    }

    public void forEachMatching(final TypedHolder2 typeFilter, final BoundingBox bounds, final Consumer consumer) {
        this.forEachInBox(bounds, (Consumer<TrackedObjectList>) (objects) -> {
            objects.forEachOfType(typeFilter, filterFor(bounds), consumer);
        });
    }

    public Stream<TrackedObjectList> streamChunks(final long longSet) {
        // Keys without a map entry are dropped.
        return this.keysAround(longSet).mapToObj(this.chunksByKey::get).filter(Objects::nonNull);
    }

    public boolean takeDirty() {
        boolean bl = this.dirty;
        this.dirty = false;
        return bl;
    }

    @VisibleForDebug
    public int size() {
        return this.sortedKeys.size();
    }

    private static long packKey(final long pos) {
        return ColumnPos.packLong(PackedSectionPos.unpackX(pos), PackedSectionPos.unpackZ(pos));
    }

    public LongStream keysAround(final long key) {
        int i = ColumnPos.unpackX(key);
        int j = ColumnPos.unpackZ(key);
        // Only x and z of the column key are used; columnKeys returns every stored section key in
        // that packed range.
        LongSortedSet longSortedSet = this.columnKeys(i, j);
        if (longSortedSet.isEmpty()) {
            return LongStream.empty();
        } else {
            LongIterator iterator = longSortedSet.iterator();
            // 1301: DISTINCT | SORTED | ORDERED | NONNULL | IMMUTABLE
            return StreamSupport.longStream(
                    Spliterators.spliteratorUnknownSize(
                            iterator, 1301
                    ), false
            );
        }
    }

    public void forEachInBox(final BoundingBox bounds, final Consumer consumer) {
        // A box from x 10.0 to 20.0 is scanned as 8.0 to 22.0; the extra lists this admits are
        // narrowed later by filterFor on the unwidened bounds.
        int i = PackedSectionPos.sectionCoord(bounds.minX - 2.0D);
        int j = PackedSectionPos.sectionCoord(bounds.minY - 2.0D);
        int k = PackedSectionPos.sectionCoord(bounds.minZ - 2.0D);
        int l = PackedSectionPos.sectionCoord(bounds.maxX + 2.0D);
        int m = PackedSectionPos.sectionCoord(bounds.maxY + 2.0D);
        int n = PackedSectionPos.sectionCoord(bounds.maxZ + 2.0D);

        for(int o = i; o <= l; ++o) {
            long first = PackedSectionPos.packSection(o, 0, 0);
            long p = PackedSectionPos.packSection(o, -1, -1);
            // subSet excludes its upper end, so adding 1 puts packSection(o, -1, -1) inside the
            // range.
            LongIterator longIterator = this.sortedKeys.subSet(first, p + 1L).iterator();

            while(longIterator.hasNext()) {
                long sectionPos = longIterator.nextLong();
                int q = PackedSectionPos.unpackY(sectionPos);
                int r = PackedSectionPos.unpackZ(sectionPos);
                // The key range fixes x only, so y and z are checked here against the widened
                // section bounds.
                if (q >= j && q <= m && r >= k && r <= n) {
                    TrackedObjectList chunk = this.chunksByKey.get(sectionPos);
                    if (chunk != null && chunk.getOwner().isTracked()) {
                        consumer.accept(chunk);
                    }
                }
            }
        }

    }

    public void remove(final long key) {
        this.dirty = true;
        this.chunksByKey.remove(key);
        this.sortedKeys.remove(key);
    }

    public void forEachUpdate(final BoundingBox bounds, final Consumer consumer) {
        this.forEachInBox(bounds, (Consumer<TrackedObjectList>) (objects) -> {
            objects.forEachMatching(filterFor(bounds), consumer);
        });
    }

    private LongSortedSet columnKeys(int chunkX, int chunkZ) {
        long l = PackedSectionPos.packSection(chunkX, 0, chunkZ);
        long m = PackedSectionPos.packSection(chunkX, -1, chunkZ);
        // The +1 makes the upper key inclusive, as in forEachInBox.
        return this.sortedKeys.subSet(l, m + 1L);
    }

    private static Predicate<Tameable> filterFor(final BoundingBox bounds) {
        return (predicate) -> predicate.getBoundingBox().intersectsBox(bounds);
    }

    public TrackedObjectList getOrCreate(final long key) {
        this.dirty = true;
        // computeIfAbsent calls createChunk only for an absent key, so sortedKeys gains each key
        // once.
        return this.chunksByKey.computeIfAbsent(key, this::createChunk);
    }

    @Nullable
    public TrackedObjectList get(final long key) {
        return this.chunksByKey.get(key);
    }

    private TrackedObjectList createChunk(final long key) {
        long l = packKey(key);
        // The factory receives the column key from packKey, not the section key.
        TrackingLevel entitySectionStorage = (TrackingLevel) this.chunkFactory.get(l);
        this.sortedKeys.add(key);
        return new TrackedObjectList(this.chunkClass, entitySectionStorage);
    }
}
