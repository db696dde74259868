/*
 * Per-GossipType integer counts for one owner, who is not stored: streamByOwner stamps a
 * caller-given UUID onto each entry. Counts are weighted when summed, clamped to each type's limit
 * by reduce, and lowered by each type's decay in decayAll, with entries under 2 dropped.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class CounterMap {
    public final Object2IntMap<GossipType> counts = new Object2IntOpenHashMap<>();

    public int sumMatching(final Predicate<GossipType> predicate) {
        // Each count is multiplied by its type's weight, e.g. 3 at weight 5 plus 2 at weight 2
        // gives 19.
        return this.counts.object2IntEntrySet().stream().filter(entry -> predicate.test(entry.getKey())).mapToInt(entry -> entry.getIntValue() * entry.getKey().weight).sum();
    }

    public void reduce(final GossipType type) {
        int newValue;
        if ((newValue = this.counts.getInt(type)) > type.limit) {
            this.counts.put(type, type.limit);
        }
        // The test uses the value read before clamping; a missing type reads as the map's default
        // return value (0 unless changed), so it is removed, which changes nothing.
        if (newValue < 2) {
            this.remove(type);
        }
    }

    public boolean isEmpty() {
        return this.counts.isEmpty();
    }

    public void remove(final GossipType type) {
        this.counts.removeInt(type);
    }

    public void decayAll() {
        final ObjectIterator<Object2IntMap.Entry<GossipType>> iterator = this.counts.object2IntEntrySet().iterator();
        while (iterator.hasNext()) {
            Object2IntMap.Entry<GossipType> entry;
            int newValue;
            // entries that drop below 2 are removed
            if ((newValue = (entry = iterator.next()).getIntValue() - entry.getKey().decay) < 2) {
                iterator.remove();
            }
            else {
                entry.setValue(newValue);
            }
        }
    }

    public Stream<GossipEntry> streamByOwner(final UUID id) {
        return this.counts.object2IntEntrySet().stream().map(entry -> new GossipEntry(id, entry.getKey(), entry.getIntValue()));
    }
}
