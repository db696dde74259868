/*
 * Holds a numbered group of BlockIdMatcher entries with an optional variant number, and answers
 * whether an id and meta pair matches any entry.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BlockGroup {
    private int variant;
    private BlockIdMatcher[] entries;
    private int id;

    /**
     * Returns the stored array itself, not a copy.
     */
    public BlockIdMatcher[] getEntries() {
        return this.entries;
    }

    public int[] getDistinctMetas() {
        // Collects each entry's getBlockId into a HashSet to drop duplicates, so the order of the
        // returned array is unspecified.
        Set<Integer> set = new HashSet();

        for(int i = 0; i < this.entries.length; ++i) {
            BlockIdMatcher entry = this.entries[i];
            set.add(entry.getBlockId());
        }

        Integer[] ids = (Integer[])set.toArray(new Integer[set.size()]);
        return ClientState.toPrimitive(ids);
    }

    @Override
    public String toString() {
        // The format is block.<id>:<variant>=<entries>. Groups made with the two-argument
        // constructor show variant 0.
        return "block." + this.id + ":" + this.variant + "=" + ClientState.joinObjectsComma(this.entries);
    }

    public BlockGroup(int id, int variant, BlockIdMatcher[] entries) {
        this.id = id;
        this.variant = variant;
        this.entries = entries;
    }

    public boolean matchesAt(int matchId, int matchMeta) {
        // Returns on the first matching entry. An empty entries array matches nothing.
        for(int i = 0; i < this.entries.length; ++i) {
            if (this.entries[i].matchesId(matchId, matchMeta)) {
                return true;
            }
        }

        return false;
    }

    public BlockIdMatcher[] getEntriesWithMeta(int meta) {
        // Keeps entries whose getBlockId equals meta, in array order. No match gives an empty
        // array.
        List<BlockIdMatcher> list = new ArrayList();

        for(int ix = 0; ix < this.entries.length; ++ix) {
            BlockIdMatcher entry = this.entries[ix];
            if (entry.getBlockId() == meta) {
                list.add(entry);
            }
        }

        return (BlockIdMatcher[])list.toArray(new BlockIdMatcher[list.size()]);
    }

    public int getVariant() {
        return this.variant;
    }

    public BlockGroup(int id, BlockIdMatcher[] entries) {
        this.id = id;
        this.entries = entries;
    }

    public int getId() {
        return this.id;
    }
}
