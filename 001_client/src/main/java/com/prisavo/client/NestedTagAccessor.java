package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Views one child tag stored under tagKey of a CompoundTag. Any other container yields nothing.
 */
public final class NestedTagAccessor implements ItemGatherer {
    private final String tagKey;
    private final CompoundTag template;
    private final Predicate matcher;

    public NestedTagAccessor(String tagKey, CompoundTag template) {
        this.tagKey = tagKey;
        this.template = template;
        this.matcher = SteveRenderer.predicateFor(template);
    }

    @Override
    public void addItems(KeyObject container, Supplier filler, List result) {
        // A missing child is created from a copy of the template, stored and returned. An existing
        // one is returned only if the matcher accepts it.
        if (container instanceof CompoundTag tag) {
            KeyObject value = tag.getTag(this.tagKey);
            KeyObject newValue;
            if (value == null) {
                newValue = this.template.copy();
                tag.put(this.tagKey, newValue);
                result.add(newValue);
            } else if (this.matcher.test(value)) {
                result.add(value);
            }
        }
    }

    @Override
    public KeyObject createStack() {
        return new CompoundTag();
    }

    @Override
    public int countOf(KeyObject container) {
        if (container instanceof CompoundTag tag) {
            KeyObject value = tag.getTag(this.tagKey);
            // The matcher also receives null when the key is absent. A matching child is removed
            // and counted as 1.
            if (this.matcher.test(value)) {
                tag.remove(this.tagKey);
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void addItem(KeyObject container, List result) {
        if (container instanceof CompoundTag tag) {
            KeyObject value = tag.getTag(this.tagKey);
            if (this.matcher.test(value)) {
                result.add(value);
            }
        }

    }

    @Override
    public int getCount(KeyObject container, Supplier filler) {
        if (container instanceof CompoundTag tag) {
            KeyObject currentValue = tag.getTag(this.tagKey);
            if (this.matcher.test(currentValue)) {
                // filler is queried only for a matching child. A write happens only when the new
                // value differs, and then 1 is returned.
                KeyObject newValue = (KeyObject) filler.get();
                if (!newValue.equals(currentValue)) {
                    tag.put(this.tagKey, newValue);
                    return 1;
                }
            }
        }

        return 0;
    }
}
