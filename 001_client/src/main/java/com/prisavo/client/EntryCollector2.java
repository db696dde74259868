/*
 * Builds metric samplers from the keys of a ResourceSource2 obtained from the supplier, skipping
 * keys already handled by an earlier call on this instance. seenKeys persists between calls, so
 * each collect2 call returns only samplers for keys it has not seen before.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import org.apache.commons.lang3.tuple.Pair;

import java.util.Iterator;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class EntryCollector2 {

    public Set collect2(Supplier<ResourceSource2> supplier) {
        // Keys present in seenKeys are dropped before any sampler is created.
        final Set<MetricSampler> entrySet = ((Set<Pair<String, ProfilerCategory>>) supplier.get().getKeys()).stream().filter(pair -> {
            if (!seenKeys.contains(pair.getLeft())) return true;
            return false;
        }).map(pair -> createEntry(supplier, pair.getLeft(), pair.getRight())).collect(Collectors.toSet());
        // Sampler names are recorded only after the whole set is built.
        Iterator iterator = entrySet.iterator();

        while(iterator.hasNext()) {
            MetricSampler sampler = (MetricSampler)iterator.next();
            seenKeys.add(sampler.getName());
        }
        return entrySet;
    }

    private static MetricSampler createEntry(Supplier<ResourceSource2> supplier, String key, ProfilerCategory profilerCategory) {
        return MetricSampler.create(key, profilerCategory, () -> {
            StatCounters entry;
            // The supplier is queried on every sample, so the current source is read each time. A
            // missing entry reads as 0.0; otherwise the value is the max count divided by
            // TimeUtil.MILLISECOND_NANOS.
            return (entry = supplier.get().getEntry(key)) == null ? 0.0D : (double)entry.getMaxCount() / TimeUtil.MILLISECOND_NANOS;
        });
    }

    private final Set seenKeys = new ObjectOpenHashSet();
}
