/*
 * Picks AtlasSprite entries from a list set by setEntries, either uniformly at random or in
 * proportion to current/max. For example, with 5 entries, current 4 and max 8 gives index 4*4/8=2,
 * and current equal to max gives the last entry. entries stays null until setEntries is called.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Random;

public final class WeightedPicker implements RandomSource {
    public final EntrySource source;
    private List<AtlasSprite> entries;
    
    // Maps current/max proportionally onto the entry list
    @Override
    public AtlasSprite createFromCoords(int current, int max) { return entries.get(current * (entries.size() - 1) / max); }
    
    @Override public AtlasSprite createFromRandom(java.util.Random random) { return entries.get(random.nextInt(entries.size())); }
    
    public void setEntries(List<AtlasSprite> entries) {
        // Stores an immutable copy, so later changes to the caller's list do not affect picks.
        this.entries = ImmutableList.copyOf(entries);
    }
    
    public WeightedPicker(EntrySource e) {
        this.source = e;
    }
}
