/*
 * Applies a predicate built from a CompoundTag template to the elements of a ListTag, to collect,
 * replace, add or remove matching entries. Any tag that is not a ListTag is left alone and yields
 * zero or no results.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.mutable.MutableBoolean;

public final class ItemFilterCollector implements ItemGatherer {
    private final Predicate<Tag> filter;
    private final CompoundTag source;

    @Override
    public void addItem(Tag tag, List results) {
        if (tag instanceof ListTag) {
            ((ListTag)tag).stream().filter(filter).forEach(results::add);
        }

    }

    @Override
    public Tag createStack() {
        return new ListTag();
    }

    public ItemFilterCollector(CompoundTag source) {
        this.source = source;
        this.filter = ItemFilters.createFilter(source);
    }

    @Override
    public int getCount(Tag tag, Supplier supplier) {
        int count = 0;
        if (tag instanceof ListTag) {
            ListTag list;
            int size;
            // An empty list gets one supplied tag appended and counts as 1. Otherwise the supplier
            // is called once for each matching element.
            if ((size = (list = (ListTag)tag).size()) == 0) {
                ++count;
                list.add((Tag) supplier.get());
            } else {
                for(int index = 0; index < size; ++index) {
                    Tag existing = list.get(index);
                    Tag replacement;
                    // A match is counted only when its replacement differs from it and insertTag
                    // reports success, so equal replacements are skipped.
                    if (this.filter.test(existing) && !(replacement = (Tag) supplier.get()).equals(existing) && list.insertTag(index, replacement)) {
                        ++count;
                    }
                }
            }
        }

        return count;
    }

    @Override
    public void addItems(Tag tag, Supplier supplier, List results) {
        MutableBoolean found = new MutableBoolean();
        if (tag instanceof ListTag) {
            ListTag list;
            (list = (ListTag)tag).stream().filter(this.filter).forEach((match) -> {
                results.add(match);
                found.setTrue();
            });
            // When nothing matches, a copy of the template is appended to the list and reported,
            // so a ListTag always gives at least one result.
            if (found.isFalse()) {
                CompoundTag copy = this.source.copy();
                list.add(copy);
                results.add(copy);
            }
        }

    }

    @Override
    public int countOf(Tag tag) {
        int removed = 0;
        if (tag instanceof ListTag) {
            ListTag list = (ListTag)tag;

            // Walks backwards so that a removal does not shift the elements still to be checked.
            // For example, [a, b, c] with a and c matching removes index 2, then index 0, and
            // returns 2.
            for(int index = list.size() - 1; index >= 0; --index) {
                if (this.filter.test(list.get(index))) {
                    ++removed;
                    list.remove(index);
                }
            }
        }

        return removed;
    }
}
