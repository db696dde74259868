package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntRBTreeSet;
import it.unimi.dsi.fastutil.ints.IntSortedSet;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the values whose texts contain a query. build sorts every suffix of every text, so a
 * search is a binary search for the suffixes that start with the query.
 */
public final class SearchIndex {
    private final List values = new ArrayList();
    private final Object2IntMap valueIds = new Object2IntOpenHashMap();
    private final List<String> texts = new ArrayList<>();
    private final IntArrayList textOwners = new IntArrayList();
    private int[] suffixTexts = new int[0];
    private int[] suffixStarts = new int[0];

    public SearchIndex() {
        this.valueIds.defaultReturnValue(-1);
    }

    /**
     * Adds text for value; results are given in the order values were first added. Nothing is
     * found until build runs.
     */
    public void add(Object value, String text) {
        int id = this.valueIds.getInt(value);
        if (id < 0) {
            id = this.values.size();
            this.values.add(value);
            this.valueIds.put(value, id);
        }
        this.texts.add(text);
        this.textOwners.add(id);
    }

    public void build() {
        List<int[]> suffixes = new ArrayList<>();
        for (int text = 0; text < this.texts.size(); ++text) {
            for (int start = 0; start < this.texts.get(text).length(); ++start) {
                suffixes.add(new int[]{text, start});
            }
        }
        suffixes.sort((a, b) -> this.compareSuffix(a[0], a[1], this.texts.get(b[0]), b[1]));
        this.suffixTexts = new int[suffixes.size()];
        this.suffixStarts = new int[suffixes.size()];
        for (int i = 0; i < suffixes.size(); ++i) {
            this.suffixTexts[i] = suffixes.get(i)[0];
            this.suffixStarts[i] = suffixes.get(i)[1];
        }
    }

    // Compares the suffix of texts[text] from start with other from otherStart.
    private int compareSuffix(int text, int start, String other, int otherStart) {
        String s = this.texts.get(text);
        int length = Math.min(s.length() - start, other.length() - otherStart);
        for (int i = 0; i < length; ++i) {
            int diff = s.charAt(start + i) - other.charAt(otherStart + i);
            if (diff != 0) {
                return diff;
            }
        }
        return (s.length() - start) - (other.length() - otherStart);
    }

    public List search(String query) {
        // The first suffix not below the query; those that start with it follow in a run.
        int low = 0;
        int high = this.suffixTexts.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (this.compareSuffix(this.suffixTexts[mid], this.suffixStarts[mid], query, 0) < 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        IntSortedSet ids = new IntRBTreeSet();
        for (int i = low; i < this.suffixTexts.length && this.texts.get(this.suffixTexts[i]).startsWith(query, this.suffixStarts[i]); ++i) {
            ids.add(this.textOwners.getInt(this.suffixTexts[i]));
        }
        List result = new ArrayList(ids.size());
        ids.forEach((int id) -> result.add(this.values.get(id)));
        return result;
    }
}
