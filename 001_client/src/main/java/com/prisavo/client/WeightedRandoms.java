/*
 * Picks a random entry from a list, each entry chosen in proportion to the weight that
 * getHandle().getValue() reports. getRandomItem sums the weights with getTotalWeight and draws a
 * number below that total. getItemAtWeight then walks the list to the entry covering that number.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;

public final class WeightedRandoms {
    public static <T> Optional<T> getRandomItem(Random random, List<T> items) {
        return getRandomItemForWeight(random, items, getTotalWeight(items));
    }

    public static Optional getRandomItemForWeight(Random random, List items, int totalWeight) {
        if (totalWeight < 0) {
            throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException("Negative total weight in getRandomItem"));
        } else if (totalWeight == 0) {
            return Optional.empty();
        } else {
            int weight;
            weight = random.nextInt(totalWeight);
            return getItemAtWeight(items, weight);
        }
    }

    // Subtracts each entry's weight until the remaining weight drops below zero.
    public static Optional getItemAtWeight(List items, int weight) {
        // With weights 3, 1, 2 and weight 4: 4-3=1, 1-1=0, 0-2=-2, so the third entry wins; weight
        // 3 stops at the second. A weight at or above the list's total returns empty.
        for (Weighted entry : (List<Weighted>) items) {
            if ((weight -= entry.getHandle().getValue()) < 0) {
                return Optional.of(entry);
            }
        }

        return Optional.empty();
    }

    private WeightedRandoms() {
    }

    public static int getTotalWeight(List items) {
        // Summed as a long so that a total beyond the int range is caught instead of wrapping.
        long total = 0L;

        Weighted entry;
        for(Iterator iterator = items.iterator(); iterator.hasNext(); total += (long)entry.getHandle().getValue()) {
            entry = (Weighted)iterator.next();
        }

        if (total > 2147483647L) {
            throw new IllegalArgumentException("Sum of weights must be <= 2147483647");
        } else {
            return (int)total;
        }
    }
}
