/*
 * Wraps one resource location as a filter entry; it maps the location through a lookup for
 * transforms, writes its string form to JSON and matches on the id predicate alone.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class LocationEntry implements JsonFilterable {

    private final ResourceLocation location;
    @Override
    public boolean applyTransform(Function onEmptyPlayer, Function locationMap, Consumer consumer) {
        Object model;
        // If the lookup yields null, the method returns false and never calls the consumer.
        if ((model = locationMap.apply(this.location)) == null) { return false; }
        consumer.accept(model); return true;
    }
    @Override
    public void readFromJson(JsonArray array) { array.add(this.location.toString()); }
    public LocationEntry(ResourceLocation location) { this.location = location; }
    @Override
    public String toString() { return this.location.toString(); }
    @Override
    public boolean matchesAll(Predicate ids, Predicate names) {
        return ids.test(this.location);
    }
}
