/*
 * Reads and changes the value stored under one fixed key in compound tags. The remove, set,
 * get-or-create and get operations each return a 0 or 1 change count or add values to a list the
 * caller gives them. Tags that are not compounds are left alone, returning 0 or adding nothing.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Supplier;

public final class KeyedDataOperation implements ItemGatherer {
    private final String key;

    @Override
    public int countOf(Tag tag) {
        CompoundTag compoundTag;
        // Removes the key if it is present and reports 1 removal; reports 0 otherwise.
        if (tag instanceof CompoundTag && (compoundTag = (CompoundTag)tag).contains(this.key)) {
            compoundTag.remove(this.key);
            return 1;
        }
        return 0;
    }

    @Override
    public int getCount(Tag tag, Supplier supplier) {
        if (tag instanceof CompoundTag compoundTag) {
            Tag value = (Tag)supplier.get();
            // put returns the previous value, so this counts 1 when the key was missing (null) or
            // held a different value, and 0 when the same value was already stored.
            if (!value.equals(compoundTag.put(this.key, value))) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void addItems(Tag tag, Supplier supplier, List list) {
        if (tag instanceof CompoundTag) {
            CompoundTag compoundTag;
            List list2;
            Tag tag2;
            // Gets or creates: an existing value is reused, otherwise the supplier's value is
            // stored first so the list and the tag hold the same object.
            if ((compoundTag = (CompoundTag)tag).contains(this.key)) {
                tag2 = compoundTag.getTag(this.key);
                list2 = list;
            } else {
                tag2 = (Tag)supplier.get();
                list2 = list;
                compoundTag.put(this.key, tag2);
            }
            list2.add(tag2);
        }
    }

    public KeyedDataOperation(String string) {
        this.key = string;
    }

    @Override
    public Tag createStack() {
        return new CompoundTag();
    }

    @Override
    public void addItem(Tag tag, List list) {
        Tag tag2;
        // Adds nothing when the key is missing, so the list grows by at most one.
        if (tag instanceof CompoundTag && (tag2 = ((CompoundTag)tag).getTag(this.key)) != null) {
            list.add(tag2);
        }
    }
}
