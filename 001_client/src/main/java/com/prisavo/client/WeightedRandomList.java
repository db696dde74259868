/*
 * An immutable copy of weighted entries with the total weight computed once; pickRandom draws a
 * number below that total and lets WeightedRandoms.getItemAtWeight choose the entry. createCodec
 * maps a list codec to and from this type through fromList and getEntries.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.Random;

public class WeightedRandomList<E extends WeightedEntry> {
    private final int totalWeight;
    private final ImmutableList<E> entries;

    public WeightedRandomList(List<? extends E> entries) {
        this.entries = ImmutableList.copyOf(entries);
        this.totalWeight = WeightedRandoms.getTotalWeight(entries);
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> empty() {
        return new WeightedRandomList<>(ImmutableList.of());
    }

    @SafeVarargs
    public static <E extends WeightedEntry> WeightedRandomList<E> of(E... entries) {
        return new WeightedRandomList<>(ImmutableList.copyOf(entries));
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> fromList(List<E> entries) {
        return new WeightedRandomList<>(entries);
    }

    public static <E extends WeightedEntry> Codec<WeightedRandomList<E>> createCodec(Codec<E> elementCodec) {
        return elementCodec.listOf().xmap(WeightedRandomList::fromList, WeightedRandomList::getEntries);
    }

    public List<E> getEntries() {
        return this.entries;
    }

    public Optional<E> pickRandom(Random random) {
        // A zero total, as in an empty list, returns empty before nextInt(0), which would throw;
        // weights 3 and 1 give i from 0 to 3.
        if (this.totalWeight == 0) {
            return Optional.empty();
        } else {
            int i = random.nextInt(this.totalWeight);
            return WeightedRandoms.getItemAtWeight(this.entries, i);
        }
    }

    /**
     * Checks entries, not weight, so a list whose total weight is zero is non-empty yet picks
     * nothing.
     */
    public boolean isEmpty() {
        return this.entries.isEmpty();
    }
}
