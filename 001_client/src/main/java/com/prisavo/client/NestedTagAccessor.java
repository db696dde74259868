/*
 * Works on one child entry, stored under a fixed key, of compound tags, and filters it with a
 * predicate built from a template tag. Containers that are not compound tags give zero or add
 * nothing. addItems creates the child from the template when it is absent, and countOf removes a
 * matching child. addItem collects a matching child, and getCount replaces a matching child with
 * the supplier's value.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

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
    public void addItems(Tag container, Supplier filler, List result) {
        if (container instanceof CompoundTag tag) {
            Tag value = tag.getTag(this.tagKey);
            Tag newValue;
            // An absent key is filled with template.copy() and that new tag is reported. An
            // existing value is reported only if the matcher accepts it.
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
    public Tag createStack() {
        return new CompoundTag();
    }

    @Override
    public int countOf(Tag container) {
        if (container instanceof CompoundTag tag) {
            Tag value = tag.getTag(this.tagKey);
            // A match removes the key and counts 1; otherwise the tag is left as it was and the
            // result is 0.
            if (this.matcher.test(value)) {
                tag.remove(this.tagKey);
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void addItem(Tag container, List result) {
        if (container instanceof CompoundTag tag) {
            Tag value = tag.getTag(this.tagKey);
            if (this.matcher.test(value)) {
                result.add(value);
            }
        }

    }

    @Override
    public int getCount(Tag container, Supplier filler) {
        if (container instanceof CompoundTag tag) {
            Tag currentValue = tag.getTag(this.tagKey);
            if (this.matcher.test(currentValue)) {
                Tag newValue = (Tag) filler.get();
                // Counts 1 only when a write happens. A matching value that already equals the
                // supplier's result is left in place and counts 0.
                if (!newValue.equals(currentValue)) {
                    tag.put(this.tagKey, newValue);
                    return 1;
                }
            }
        }

        return 0;
    }
}
