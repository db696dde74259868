package com.prisavo.client;

import com.google.gson.JsonArray;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A required tag reference, written "#namespace:path" in a tag file.
 */
public final class RequiredTagEntry implements JsonFilterable {
    private final ResourceLocation tagId;

    public RequiredTagEntry(ResourceLocation tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "#" + this.tagId;
    }

    @Override
    public boolean applyTransform(Function tagLookup, Function elementLookup, Consumer consumer) {
        PickableSet entries;
        // An unknown tag fails the entry, because it is required.
        if ((entries = (PickableSet)tagLookup.apply(this.tagId)) == null) {
            return false;
        }
        entries.getEntries().forEach(consumer);
        return true;
    }

    @Override
    public void readFromJson(JsonArray array) {
        array.add("#" + this.tagId);
    }

    @Override
    public boolean matchesAll(Predicate elementCheck, Predicate tagCheck) {
        return tagCheck.test(this.tagId);
    }

    @Override
    public void forEachTag(Consumer consumer) {
        consumer.accept(this.tagId);
    }
}
