/*
 * Stands for a resource reference that is not required. It accepts any predicate pair, resolves
 * its resource only through the second transform, and writes itself to JSON as an entry marked
 * required false.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class OptionalSourceCondition implements JsonFilterable {
    private final ResourceLocation source;

    public OptionalSourceCondition(ResourceLocation resource) {
        this.source = resource;
    }

    @Override
    public boolean matchesAll(Predicate first, Predicate second) {
        // Returns true whatever the predicates are.
        return true;
    }

    @Override
    public boolean applyTransform(Function first, Function second, Consumer result) {
        Object data;
        if (((data = second.apply(this.source)) != null)) {
            result.accept(data);
        }

        return true;
    }

    @Override
    public String toString() {
        // The trailing "?" marks the reference as optional in its text form.
        return this.source + "?";
    }

    /**
     * Appends a new object to the array: the source text goes under the first property, and
     * required is false.
     */
    @Override
    public void readFromJson(JsonArray array) {
        JsonObject object = new JsonObject();
        object.addProperty("", this.source.toString());
        object.addProperty("required", false);
        array.add(object);
    }
}
