/*
 * Works out how many times a recipe can be filled from helper's item counts, and which item fills
 * each slot, by bipartite matching between non-empty ingredients and usable item ids. One BitSet
 * holds the whole graph: visited flags, a satisfied flag per ingredient, and for each
 * ingredient/item pair an edge bit plus a matched-direction bit. tryCraft augments paths via
 * searchPath, then undoes the matching and puts back what it took. findMaxCrafts binary-searches
 * on tryCraft.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntAVLTreeSet;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.BitSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class RecipeFinder {

    /**
     * Returns the sorted, distinct union of all ingredient item ids, keeping only those helper
     * contains. An item's position in this array is its graph index.
     */
    private int[] collectUsableIngredients() {
        IntCollection collection = new IntAVLTreeSet();
        for (Tileset ingredient : (List<Tileset>) this.ingredients) {
            collection.addAll(ingredient.getItemIds());
        }
        IntIterator intIterator = collection.iterator();
        while (intIterator.hasNext()) {
            if (!this.helper.contains(intIterator.nextInt())) {
                intIterator.remove();
            }
        }
        return collection.toIntArray();
    }

    private void flipBit(boolean bl, int i, int j) {
        this.bits.flip(1 + this.bitIndex(bl, i, j));
    }

    public int findMaxCrafts(int maxCount, @Nullable IntList results) {
        int i = 0;
        // i is a count known to work (0 always does) and j is an exclusive bound. For example,
        // maxCount 64 with computeMaxCount 3 gives j = 4. k = 2 works, so i = 2. Then k = 3 works
        // with j - i = 2, so i = 3. k = 3 then works again with j - i = 1, and the method returns
        // 3 after a rerun that fills results.
        int j = Math.min(maxCount, this.computeMaxCount()) + 1;
        while (true) {
            int k = (i + j) / 2;
            if (this.tryCraft(k, null)) {
                if (j - i <= 1) {
                    if (k > 0) {
                        this.tryCraft(k, results);
                    }
                    return k;
                }
                i = k;
                continue;
            }
            j = k;
        }
    }

    private void markUsed(int i) {
        this.bits.set(this.itemBitIndex(i));
    }


    private int computeMaxCount() {
        // The bound is the minimum over ingredients of the largest count among each ingredient's
        // items, so {5, 2} and {3} give 3. Once it hits 0 it stays 0, and with no ingredients it
        // stays Integer.MAX_VALUE.
        int i = Integer.MAX_VALUE;
        for (Tileset ingredient : (List<Tileset>) this.ingredients) {
            int j = 0;
            for (int intValue : ingredient.getItemIds()) {
                j = Math.max(j, this.helper.counts.get(intValue));
            }
            if (i <= 0) continue;
            i = Math.min(i, j);
        }
        return i;
    }

    // edge bits follow the slot and item flags, two bits per ingredient/item pair
    private int bitIndex(boolean bl, int i, int j) {
        // Both directions of a pair give index item·ingredientCount + ingredient, placed after the
        // three flag regions. The edge bit sits at the even offset, and the direction bit that
        // checkBit and flipBit use sits one above it.
        int index = bl ? i * this.ingredientCount + j : j * this.ingredientCount + i;
        return this.ingredientCount + this.itemCount + this.ingredientCount + 2 * index;
    }

    private boolean checkBit(boolean bl, int i, int j) {
        // From an item (bl true) an edge is usable while its direction bit is clear. From an
        // ingredient (bl false) an edge is usable only while that bit is set, that is, while it is
        // matched.
        return bl != this.bits.get(1 + this.bitIndex(bl, i, j));
    }

    public boolean tryCraft(int pMaxAmount, @Nullable IntList results) {
        int k;
        int j;
        int i;
        if (pMaxAmount <= 0) {
            return true;
        }
        // Each found path takes pMaxAmount of its starting item, marks its final ingredient
        // satisfied and flips every edge along it. The visited flags are then cleared for the next
        // search.
        for (j = 0; this.searchPath(pMaxAmount); ++j) {
            this.helper.take(this.items[this.stack.getInt(0)], pMaxAmount);
            i = this.stack.size() - 1;
            this.markUsed(this.stack.getInt(i));
            for (k = 0; k < i; ++k) {
                this.flipBit((k & 1) == 0, this.stack.get(k), this.stack.get(k + 1));
            }
            this.stack.clear();
            this.bits.clear(0, this.ingredientCount + this.itemCount);
        }
        // Success means every non-empty ingredient was matched.
        i = j == this.ingredientCount ? 1 : 0;
        boolean bl = i != 0 && results != null;
        if (bl) {
            results.clear();
        }
        this.bits.clear(0, this.ingredientCount + this.itemCount + this.ingredientCount);
        k = 0;
        List list = this.slotProvider.getIngredients();
        for (int l = 0; l < list.size(); ++l) {
            // Cleanup flips each matched edge back and returns its amount to helper. On success,
            // results gets the matched id for each slot and 0 for each empty slot, and k skips the
            // empty slots.
            if (bl && ((Tileset) list.get(l)).isEmpty()) {
                results.add(0);
                continue;
            }
            for (int m = 0; m < this.itemCount; ++m) {
                if (!this.checkBit(false, k, m)) continue;
                this.flipBit(true, m, k);
                this.helper.put(this.items[m], pMaxAmount);
                if (!bl) continue;
                results.add(this.items[m]);
            }
            ++k;
        }
        return i != 0;
    }

    private int slotBitIndex(boolean bl, int i) {
        return bl ? 0 + i : this.ingredientCount + i;
    }

    private boolean isItemUsed(int i) {
        return this.bits.get(this.itemBitIndex(i));
    }

    private int itemBitIndex(int i) {
        return this.ingredientCount + this.itemCount + i;
    }

    private boolean isSlotBitSet(boolean bl, int i) {
        return this.bits.get(this.slotBitIndex(bl, i));
    }

    private void pushSlot(boolean onLeft, int i) {
        this.bits.set(this.slotBitIndex(onLeft, i));
        this.stack.add(i);
    }

    // depth-first search for an augmenting path, kept on the stack
    private boolean searchPath(int maxAmount) {
        // The stack alternates item, ingredient, item, and so on. With an item on top (odd size),
        // the search moves to an unvisited ingredient over an unmatched edge. With an ingredient
        // on top, the path ends if that ingredient is unsatisfied, and otherwise continues over
        // its matched edge. Dead ends are popped.
        int i = this.itemCount;
        for (int j = 0; j < i; ++j) {
            boolean bl;
            if (this.helper.counts.get(this.items[j]) < maxAmount) continue;
            this.pushSlot(false, j);
            while (!this.stack.isEmpty()) {
                int k = this.stack.size();
                bl = (k & 1) == 1;
                int l = this.stack.getInt(k - 1);
                if (!bl && !this.isItemUsed(l)) break;
                int m = bl ? this.ingredientCount : this.itemCount;
                int n = 0;
                while (n < m) {
                    if (!this.isSlotBitSet(bl, n) && this.hasEdge(bl, l, n) && this.checkBit(bl, l, n)) {
                        this.pushSlot(bl, n);
                        break;
                    }
                    ++n;
                }
                int size = this.stack.size();
                if (size != k) continue;
                this.stack.removeInt(size - 1);
            }
            if (this.stack.isEmpty()) continue;
            return true;
        }
        return false;
    }

    private boolean hasEdge(boolean bl, int i, int j) {
        return this.bits.get(this.bitIndex(bl, i, j));
    }

    public final HttpMethods helper;
    private final List ingredients;
    private final int ingredientCount;
    private final int itemCount;
    private final int[] items;
    private final BitSet bits;
    private final IntList stack;
    private final SlotProvider slotProvider;

    public RecipeFinder(HttpMethods data, SlotProvider slotProvider) {
        this.helper = data;
        this.ingredients = Lists.newArrayList();
        this.stack = new IntArrayList();
        this.slotProvider = slotProvider;
        this.ingredients.addAll(slotProvider.getIngredients());
        this.ingredients.removeIf((Predicate<Tileset>) Tileset::isEmpty);
        this.ingredientCount = this.ingredients.size();
        this.items = this.collectUsableIngredients();
        this.itemCount = this.items.length;
        // Edges come from each ingredient's item list, and the matching starts empty with all
        // direction bits clear.
        this.bits = new BitSet(this.ingredientCount + this.itemCount + this.ingredientCount + this.ingredientCount * this.itemCount);
        for (int i = 0; i < this.ingredients.size(); ++i) {
            IntList intList = ((Tileset) this.ingredients.get(i)).getItemIds();
            for (int j = 0; j < this.itemCount; ++j) {
                if (!intList.contains(this.items[j])) continue;
                this.bits.set(this.bitIndex(true, j, i));
            }
        }
    }
}
