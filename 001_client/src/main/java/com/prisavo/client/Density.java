/*
 * Maps a fraction to one of four density levels. SORTED_VALUES holds the constants by ascending
 * factor (HIGH 0.25, MEDIUM 0.5, LOW 0.75, NONE 1.0), and fromFactor returns the first factor
 * above its input. For example, 0.1 gives HIGH, 0.6 gives LOW, and 1.0 or more falls through to
 * NONE.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public enum Density
{
    NONE(1.0f), 
    LOW(0.75f), 
    MEDIUM(0.5f), 
    HIGH(0.25f);
    
    private static final List SORTED_VALUES;
    private final float factor;
    
    private Density(final float factor) {
        this.factor = factor;
    }
    
    public static Density fromFactor(final float percent) {
        for (final Density density : (List<Density>)Density.SORTED_VALUES) {
            if (percent < density.factor) {
                return density;
            }
        }
        return Density.NONE;
    }
    
    static {
        SORTED_VALUES = Stream.of(values()).sorted(Comparator.comparingDouble(value -> value.factor)).collect(ImmutableList.toImmutableList());
    }
}
