/*
 * Tracks an integer count per target UUID and per GossipType, holding one CounterMap for each
 * UUID. add caps sums at each type's limit, and the removal and pruning methods drop a UUID once
 * its CounterMap reports empty. load, serialize and asMap convert the data to and from Dynamic
 * form or a plain map. pickRandom draws entries weighted by their absolute weighted value, and
 * mergeRandomFrom uses it to copy values from another tracker.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.DoublePredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class PlayerValueTracker {
	public static final int MAX_ENTRIES = 2;
    private final Map<UUID, CounterMap> entries = Maps.newHashMap();

    private CounterMap getOrCreateEntry(final UUID id) {
        return this.entries.computeIfAbsent(id, uuid -> new CounterMap());
    }

    /**
     * An entry with no count for type is tested with 0 * weight, which is 0, so a predicate that
     * accepts 0 also counts those entries.
     */
    public long countMatching(final GossipType type, final DoublePredicate predicate) {
        return this.entries.values().stream().filter(entry -> predicate.test(entry.counts.getOrDefault(type, 0) * type.weight)).count();
    }
    
    public int countFor(final UUID id, final Predicate<GossipType> predicate) {
        final CounterMap counterMap;
        if ((counterMap = this.entries.get(id)) != null) {
            return counterMap.sumMatching(predicate);
        }
        return 0;
	}

	/**
	 * Caps growth at type.limit but never lowers a value that is already higher. With limit 100:
	 * 95 + 10 gives 100, 120 + 5 stays 120, and negative deltas are never clamped.
	 */
	private int clampAdd(final GossipType type, final int curAmount, final int delta) {
        final int amount = curAmount + delta;
        if (amount > type.limit) {
            return Math.max(type.limit, curAmount);
        }
        return amount;
	}

	public void subtract(final UUID id, final GossipType type, final int delta) {
        this.add(id, type, -delta);
	}

	public void removeFromEntry(final UUID id, final GossipType type) {
        final CounterMap entry;
        if ((entry = this.entries.get(id)) != null) {
            entry.remove(type);
            if (entry.isEmpty()) {
                this.entries.remove(id);
            }
        }
    }

	/**
	 * Under merge semantics clampAdd runs only when the type already has a count, so a first add
	 * stores delta unclamped. The entry is created first and then removed if it ends up empty, so
	 * add never leaves an empty CounterMap behind.
	 */
	public void add(final UUID id, final GossipType type, final int delta) {
        final CounterMap entry;
        (entry = this.getOrCreateEntry(id)).counts.mergeInt(type, delta, (n1, n2) -> clampAdd(type, n1, n2));
        entry.reduce(type);
        if (entry.isEmpty()) {
            this.entries.remove(id);
        }
    }

	/**
	 * Decode failures are dropped through the empty result Optional. Decoded values go straight
	 * into counts: they overwrite existing counts and skip clampAdd.
	 */
	public void load(final Dynamic<?> data) {
        data.asStream().map(GossipEntry::decode).flatMap(decoded -> Util.toStream(decoded.result())).forEach(entry -> this.getOrCreateEntry(entry.target).counts.put(entry.type, entry.value));
    }

	public void removeAll(final GossipType gossip) {
        final Iterator<CounterMap> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            final CounterMap entry = iterator.next();
            entry.remove(gossip);
            if (entry.isEmpty()) {
                iterator.remove();
            }
        }
    }

    private Stream<GossipEntry> entryStream() {
        return this.entries.entrySet().stream().flatMap(entry -> entry.getValue().streamByOwner(entry.getKey()));
    }

    @ItemAccessor
    public Map asMap() {
        final Map map = Maps.newHashMap();
        this.entries.keySet().forEach(uuid -> map.put(uuid, this.entries.get(uuid).counts));
        return map;
    }

    private static int maxOf(final int a, final int b) {
        return Math.max(a, b);
    }

    public Dynamic serialize(final DynamicOps ops) {
        return new Dynamic(ops, ops.createList(this.entryStream().map(entry -> entry.encode(ops)).map(Dynamic::getValue)));
    }

    /**
     * Example: weighted values 3, -2 and 5 give cumulative sums 3, 5 and 10, stored as [2, 4, 9].
     * A draw of 3 misses, and the insertion point 1 picks the second entry, so each entry wins
     * with probability |w| / sum.
     */
    private Collection<GossipEntry> pickRandom(final Random random, final int count) {
        final List<GossipEntry> values;
        if ((values = this.entryStream().collect(Collectors.toList())).isEmpty()) {
            return Collections.emptyList();
        }
        // cumulative weights, each stored as the last index it covers
        final int[] nums = new int[values.size()];
        int sum = 0;
        for (int i = 0; i < values.size(); ++i) {
            sum += Math.abs(values.get(i).getWeightedValue());
            nums[i] = sum - 1;
        }
        final Set<GossipEntry> identityHashSet = Sets.newIdentityHashSet();
        for (int j = 0; j < count; ++j) {
            // When every weight is 0, sum stays 0 and nextInt(0) throws. The identity set merges
            // repeated picks, so the result can hold fewer than count entries.
            final int binarySearch = Arrays.binarySearch(nums, random.nextInt(sum));
            identityHashSet.add(values.get((binarySearch < 0) ? (-binarySearch - 1) : binarySearch));
        }
        return identityHashSet;
    }

	public void pruneEmpty() {
        final Iterator<CounterMap> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            final CounterMap counterMap = iterator.next();
            counterMap.decayAll();
            if (counterMap.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * Only picks whose value exceeds baseValue by at least 2 are copied, and they are stored as
     * that excess. Example: value 10 with base 5 stores max(existing, 5).
     */
    public void mergeRandomFrom(final PlayerValueTracker other, final Random random, final int count) {
        other.pickRandom(random, count).forEach(entry -> {
            final int maxValue;
            if ((maxValue = entry.value - entry.type.baseValue) >= 2) {
                final CounterMap targetEntry = this.getOrCreateEntry(entry.target);
                targetEntry.counts.mergeInt(entry.type, maxValue, PlayerValueTracker::maxOf);
            }
        });
    }
}
