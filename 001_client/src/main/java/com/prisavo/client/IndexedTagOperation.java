/*
 * Acts on a single element of a list tag, picked by index; a negative index counts from the end.
 * Each method resolves the index against the list's current size and acts only when it falls
 * inside the list. countOf removes the element and returns 1, addItem collects it, and getCount
 * passes a supplied tag to insertTag at that index. Non-list tags and out-of-range indices give 0
 * or add nothing.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Supplier;

public final class IndexedTagOperation implements ItemGatherer {
    private final int index;

    @Override
    public Tag createStack() {
        return new ListTag();
    }

    public IndexedTagOperation(int i) {
        this.index = i;
    }

    @Override
    public int countOf(Tag itemStack) {
        if (itemStack instanceof TagListBase listTag) {
            final int i = listTag.size();
            // With size 5, index -1 resolves to 4, while -6 resolves to -1 and the range check
            // rejects it.
            final int j = this.index < 0 ? i + this.index : this.index;
            if (0 <= j && j < i) {
                listTag.remove(j);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void addItem(Tag tag, List deque) {
        if (tag instanceof TagListBase listTag) {
            int i = listTag.size();
            int j = this.index < 0 ? i + this.index : this.index;
            if (0 <= j && j < i) {
                deque.add(listTag.get(j));
            }
        }
    }

    @Override
    public int getCount(Tag tag, Supplier itemStackOptional) {
        if (tag instanceof TagListBase listTag) {
            final int i = listTag.size();
            final int j = this.index < 0 ? i + this.index : this.index;
            if (0 <= j && j < i) {
                final Tag inbt1 = (Tag) listTag.get(j);
                final Tag inbt2 = (Tag)itemStackOptional.get();
                // A supplied tag equal to the current element counts as no change and returns 0.
                if (!inbt2.equals(inbt1) && listTag.insertTag(j, inbt2)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void addItems(Tag tag, Supplier itemStackOptional, List deque) {
        this.addItem(tag, deque);
    }
}
