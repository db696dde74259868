/*
 * Accumulates weighted DistanceAttenuator terms and totals their attenuation at a position, scaled
 * by an intensity.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public final class WeightedSum {

    private final List terms = Lists.newArrayList();

    public void addTerm(final BlockPos vector3i, final double weight) {
        if (weight != 0.0D) {
            terms.add(new DistanceAttenuator(vector3i, weight));
        }
    }

    public double sum(final BlockPos vector3i, final double intensity) {
        if (intensity == 0.0D) {
            return 0.0D;
        } else {
            double value;
            value = 0.0D;
            final Iterator iterator;

            // Each term's attenuation is added, then the total is scaled. For example, terms
            // giving 0.5 and 0.25 with intensity 2 yield 1.5.
            for (iterator = terms.iterator(); iterator.hasNext(); value = value + ((DistanceAttenuator) iterator.next()).attenuationAt(vector3i)) {
            }

            return value * intensity;
        }
    }

}
