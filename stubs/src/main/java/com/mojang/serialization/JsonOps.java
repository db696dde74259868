// Stand-in for the outside serialization library's JsonOps: written from the client's calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The ops of gson's JSON trees. JsonNull is the empty value and counts as an empty list or map
 * when something is merged into it. Inputs are never changed: merges and removals give copies.
 */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    /**
     * Numbers keep their boxed type where they have one; numbers read from text become an int,
     * a long or a double, whichever holds them.
     */
    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject) {
            return this.convertMap(outOps, input);
        }
        if (input instanceof JsonArray) {
            return this.convertList(outOps, input);
        }
        if (input instanceof JsonNull) {
            return outOps.empty();
        }
        JsonPrimitive primitive = input.getAsJsonPrimitive();
        if (primitive.isString()) {
            return outOps.createString(primitive.getAsString());
        }
        if (primitive.isBoolean()) {
            return outOps.createBoolean(primitive.getAsBoolean());
        }
        Number number = primitive.getAsNumber();
        if (number instanceof Byte b) {
            return outOps.createByte(b);
        }
        if (number instanceof Short s) {
            return outOps.createShort(s);
        }
        if (number instanceof Integer i) {
            return outOps.createInt(i);
        }
        if (number instanceof Long l) {
            return outOps.createLong(l);
        }
        if (number instanceof Float f) {
            return outOps.createFloat(f);
        }
        if (number instanceof Double d) {
            return outOps.createDouble(d);
        }
        BigDecimal decimal = primitive.getAsBigDecimal();
        try {
            long whole = decimal.longValueExact();
            return whole == (int)whole ? outOps.createInt((int)whole) : outOps.createLong(whole);
        } catch (ArithmeticException notWhole) {
            return outOps.createDouble(decimal.doubleValue());
        }
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return DataResult.success(primitive.getAsNumber());
        }
        return DataResult.error("Not a number: " + input);
    }

    @Override
    public JsonElement createNumeric(Number number) {
        return new JsonPrimitive(number);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            if (primitive.isBoolean()) {
                return DataResult.success(primitive.getAsBoolean());
            }
            if (primitive.isNumber()) {
                return DataResult.success(primitive.getAsNumber().byteValue() != 0);
            }
        }
        return DataResult.error("Not a boolean: " + input);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return DataResult.success(primitive.getAsString());
        }
        return DataResult.error("Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
        return this.mergeToList(list, List.of(value));
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, List<JsonElement> values) {
        if (!(list instanceof JsonArray || list instanceof JsonNull)) {
            return DataResult.error("mergeToList called with not a list: " + list, list);
        }
        JsonArray result = new JsonArray();
        if (list instanceof JsonArray array) {
            result.addAll(array);
        }
        values.forEach(result::add);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        return this.mergeToMap(map, Map.of(key, value));
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, MapLike<JsonElement> values) {
        Map<JsonElement, JsonElement> entries = new LinkedHashMap<>();
        values.entries().forEach(entry -> entries.put(entry.getFirst(), entry.getSecond()));
        return this.mergeToMap(map, entries);
    }

    /**
     * Entries with string keys are still written when others are refused; the error then holds
     * them as its partial result.
     */
    private DataResult<JsonElement> mergeToMap(JsonElement map, Map<JsonElement, JsonElement> entries) {
        if (!(map instanceof JsonObject || map instanceof JsonNull)) {
            return DataResult.error("mergeToMap called with not a map: " + map, map);
        }
        JsonObject result = new JsonObject();
        if (map instanceof JsonObject object) {
            object.entrySet().forEach(entry -> result.add(entry.getKey(), entry.getValue()));
        }
        List<JsonElement> badKeys = new ArrayList<>();
        entries.forEach((key, value) -> {
            if (key instanceof JsonPrimitive primitive && primitive.isString()) {
                result.add(primitive.getAsString(), value);
            } else {
                badKeys.add(key);
            }
        });
        return badKeys.isEmpty() ? DataResult.success(result) : DataResult.error("some keys are not strings: " + badKeys, result);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (input instanceof JsonObject object) {
            return DataResult.success(object.entrySet().stream().map(entry -> Pair.of(new JsonPrimitive(entry.getKey()), entry.getValue())));
        }
        return DataResult.error("Not a JSON object: " + input);
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject result = new JsonObject();
        map.forEach(entry -> result.add(entry.getFirst().getAsString(), entry.getSecond()));
        return result;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray array) {
            return DataResult.success(StreamSupport.stream(array.spliterator(), false));
        }
        return DataResult.error("Not a json array: " + input);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray result = new JsonArray();
        input.forEach(result::add);
        return result;
    }

    @Override
    public JsonElement remove(JsonElement input, String key) {
        if (input instanceof JsonObject object) {
            JsonObject result = new JsonObject();
            object.entrySet().stream().filter(entry -> !entry.getKey().equals(key)).forEach(entry -> result.add(entry.getKey(), entry.getValue()));
            return result;
        }
        return input;
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
