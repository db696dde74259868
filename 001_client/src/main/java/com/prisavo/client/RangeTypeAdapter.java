/*
 * Gson adapter for RangeIntPredicate. When both bounds are equal it writes a bare value; otherwise
 * it writes an object with optional "min" and "max" properties, and it reads both forms back. The
 * untyped serialize and deserialize overrides only cast and delegate to the typed methods.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

public final class RangeTypeAdapter implements JsonDeserializer, JsonSerializer {

    public JsonElement serializeRange(RangeIntPredicate range, Type type, JsonSerializationContext context) {
        JsonObject jsonobject = new JsonObject();
        // Objects.equals is also true when both bounds are null, so an unbounded range goes
        // through context.serialize(null) rather than producing an empty object.
        if(Objects.equals(range.maxRange, range.minRange)) {
            // a range with equal bounds is written as a single value
            return context.serialize(range.minRange);
        } else {
            if (range.maxRange != null) {
                jsonobject.add("max", context.serialize(range.maxRange));
            }
            if (range.minRange != null) {
                jsonobject.add("min", context.serialize(range.minRange));
            }
            return jsonobject;
        }
    }

    public RangeIntPredicate deserializeRange(JsonElement element, Type type, JsonDeserializationContext context) {
        if(element.isJsonPrimitive()) {
            // A primitive such as 5 becomes exactly(5). getAsInt throws on a primitive that is not
            // a number.
            return RangeIntPredicate.exactly(element.getAsInt());
        } else {
            JsonObject jsonobject = JsonUtils.convertToJsonObject(element, "value");
            Bound min = null;
            if(jsonobject.has("min")) {
                min = (Bound) JsonUtils.deserializeField(jsonobject, "min", context, Bound.class);
            }
            Bound max = null;
            if(jsonobject.has("max")) {
                max = (Bound)JsonUtils.deserializeField(jsonobject, "max", context, Bound.class);
            }
            // An absent key leaves that bound null, so {"min": 2} yields a range with only a lower
            // bound.
            return new RangeIntPredicate(min, max);
        }
    }

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return deserializeRange(element, type, context);
    }

    @Override
    public JsonElement serialize(Object range, Type type, JsonSerializationContext context) {
        return serializeRange((RangeIntPredicate)range, type, context);
    }

}
