/*
 * Merges a non-empty list of samplers into one sampler. Its type comes from the first entry, its
 * value is the mean of every entry's supplier, its start action starts each entry in list order,
 * and its listener passes when any entry's listener accepts the value. The list is stored as given
 * and read again on each call, so later changes to it show up in these results.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public final class CompositeFeature extends MetricSampler {
    private final List entries;

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.entries);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            if (!super.equals(other)) {
                return false;
            } else {
                CompositeFeature chartEntry = (CompositeFeature)other;
                return this.entries.equals(chartEntry.entries);
            }
        } else {
            return false;
        }
    }

    /**
     * Entries with no listener count as not matching, so an empty list never matches.
     */
    private static DoubleFilter anyEntryMatches(List entries) {
        return (double value) -> {
            return entries.stream().anyMatch((entry) -> {
                MetricSampler sampler = (MetricSampler)entry;
                return sampler.listener != null && sampler.listener.test(value);
            });
        };
    }

    /**
     * An empty list fails at get(0) before anything is stored.
     */
    public CompositeFeature(String identifier, List feature) {
        super(identifier, ((MetricSampler)feature.get(0)).getType(), () -> {
            return averageValue(feature);
        }, () -> {
            updateAll(feature);
        }, anyEntryMatches(feature));
        this.entries = feature;
    }

    /**
     * Adds each supplier value, then divides by the count: 2, 4 and 9 give 15 / 3 = 5.
     */
    private static double averageValue(List entries) {
        double sum = 0.0;

        MetricSampler e;
        for(Iterator iterator = entries.iterator(); iterator.hasNext(); sum += e.getSupplier().getAsDouble()) {
            e = (MetricSampler)iterator.next();
        }

        return sum / (double)entries.size();
    }

    private static void updateAll(List entries) {
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            MetricSampler e = (MetricSampler)iterator.next();
            e.start();
        }

    }
}
