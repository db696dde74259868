package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.io.StringReader;

import javax.annotation.Nullable;

/**
 * Reads typed values out of JSON. A member getter with no default refuses a missing member; all
 * refuse a value of the wrong type. The name in each call only goes into the error message.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    private static JsonElement getMember(JsonObject object, String key) {
        if (!object.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a member");
        }
        return object.get(key);
    }

    private static JsonSyntaxException wrongType(JsonElement element, String name, String expected) {
        return new JsonSyntaxException("Expected " + name + " to be " + expected + ", was " + getType(element));
    }

    public static String getType(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "null";
        }
        if (element.isJsonArray()) {
            return "an array";
        }
        if (element.isJsonObject()) {
            return "an object";
        }
        String s = element.toString();
        if (element.getAsJsonPrimitive().isNumber()) {
            return "a number (" + s + ")";
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return "a boolean (" + s + ")";
        }
        return "a string (" + s + ")";
    }

    public static boolean isNumberValue(JsonElement element) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    public static boolean isBoolean(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() && object.get(key).getAsJsonPrimitive().isBoolean();
    }

    public static boolean isArray(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray();
    }

    public static boolean hasJsonArray(JsonObject object, String key) {
        return isArray(object, key);
    }

    public static JsonElement getElement(JsonObject object, String key) {
        return getMember(object, key);
    }

    public static String convertToString(JsonElement element, String name) {
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        throw wrongType(element, name, "a string");
    }

    public static String getAsString(JsonElement element, String name) {
        return convertToString(element, name);
    }

    public static String getString(JsonObject object, String key) {
        return convertToString(getMember(object, key), key);
    }

    public static String getAsString(JsonObject object, String key) {
        return getString(object, key);
    }

    public static String getString(JsonObject object, String key, @Nullable String fallback) {
        return object.has(key) ? convertToString(object.get(key), key) : fallback;
    }

    public static String getAsString(JsonObject object, String key, @Nullable String fallback) {
        return getString(object, key, fallback);
    }

    public static String getStringOr(JsonObject object, String key, @Nullable String fallback) {
        return getString(object, key, fallback);
    }

    public static String getStringOrDefault(JsonObject object, String key, @Nullable String fallback) {
        return getString(object, key, fallback);
    }

    public static boolean convertToBoolean(JsonElement element, String name) {
        if (element.isJsonPrimitive()) {
            return element.getAsBoolean();
        }
        throw wrongType(element, name, "a Boolean");
    }

    public static boolean getBoolean(JsonObject object, String key) {
        return convertToBoolean(getMember(object, key), key);
    }

    public static boolean getBoolean(JsonObject object, String key, boolean fallback) {
        return object.has(key) ? convertToBoolean(object.get(key), key) : fallback;
    }

    public static boolean getAsBoolean(JsonObject object, String key, boolean fallback) {
        return getBoolean(object, key, fallback);
    }

    public static float convertToFloat(JsonElement element, String name) {
        if (isNumberValue(element)) {
            return element.getAsFloat();
        }
        throw wrongType(element, name, "a Float");
    }

    public static float getFloat(JsonObject object, String key) {
        return convertToFloat(getMember(object, key), key);
    }

    public static float getAsFloat(JsonObject object, String key) {
        return getFloat(object, key);
    }

    public static float getFloatOrDefault(JsonObject object, String key, float fallback) {
        return object.has(key) ? convertToFloat(object.get(key), key) : fallback;
    }

    public static double convertToDouble(JsonElement element, String name) {
        if (isNumberValue(element)) {
            return element.getAsDouble();
        }
        throw wrongType(element, name, "a Double");
    }

    public static int convertToInt(JsonElement element, String name) {
        if (isNumberValue(element)) {
            return element.getAsInt();
        }
        throw wrongType(element, name, "a Int");
    }

    public static int getInt(JsonObject object, String key) {
        return convertToInt(getMember(object, key), key);
    }

    public static int getAsInt(JsonObject object, String key) {
        return getInt(object, key);
    }

    public static int getInt(JsonObject object, String key, int fallback) {
        return object.has(key) ? convertToInt(object.get(key), key) : fallback;
    }

    public static int getAsInt(JsonObject object, String key, int fallback) {
        return getInt(object, key, fallback);
    }

    public static int getIntOrDefault(JsonObject object, String key, int fallback) {
        return getInt(object, key, fallback);
    }

    public static long getLong(JsonObject object, String key) {
        JsonElement element = getMember(object, key);
        if (isNumberValue(element)) {
            return element.getAsLong();
        }
        throw wrongType(element, key, "a Long");
    }

    public static JsonObject convertToJsonObject(JsonElement element, String name) {
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        throw wrongType(element, name, "a JsonObject");
    }

    public static JsonObject getAsJsonObject(JsonElement element, String name) {
        return convertToJsonObject(element, name);
    }

    public static JsonObject getJsonObject(JsonElement element, String name) {
        return convertToJsonObject(element, name);
    }

    public static JsonObject getObject(JsonElement element, String name) {
        return convertToJsonObject(element, name);
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        return convertToJsonObject(getMember(object, key), key);
    }

    public static JsonObject getAsJsonObject(JsonObject object, String key) {
        return getJsonObject(object, key);
    }

    public static JsonObject getObject(JsonObject object, String key) {
        return getJsonObject(object, key);
    }

    public static JsonObject getAsJsonObject(JsonObject object, String key, @Nullable JsonObject fallback) {
        return object.has(key) ? convertToJsonObject(object.get(key), key) : fallback;
    }

    public static JsonObject getObject(JsonObject object, String key, @Nullable JsonObject fallback) {
        return getAsJsonObject(object, key, fallback);
    }

    public static JsonArray convertToJsonArray(JsonElement element, String name) {
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        throw wrongType(element, name, "a JsonArray");
    }

    public static JsonArray getJsonArray(JsonElement element, String name) {
        return convertToJsonArray(element, name);
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        return convertToJsonArray(getMember(object, key), key);
    }

    public static JsonArray getAsJsonArray(JsonObject object, String key) {
        return getJsonArray(object, key);
    }

    public static JsonArray getArray(JsonObject object, String key) {
        return getJsonArray(object, key);
    }

    public static JsonArray getAsJsonArray(JsonObject object, String key, @Nullable JsonArray fallback) {
        return object.has(key) ? convertToJsonArray(object.get(key), key) : fallback;
    }

    /**
     * The item the member names in the item registry; an unknown name is refused.
     */
    public static <T> T getAsItem(JsonObject object, String key) {
        String name = getString(object, key);
        Object item = Registries.ITEM.getOptional(new ResourceLocation(name)).orElse(null);
        if (item == null) {
            throw new JsonSyntaxException("Expected " + key + " to be an item, was unknown string '" + name + "'");
        }
        return (T) item;
    }

    /**
     * The element read into the class through the context's adapters; null elements are refused.
     */
    public static <T> T convertToObject(@Nullable JsonElement element, String name, JsonDeserializationContext context, Class<? extends T> type) {
        if (element != null) {
            return context.deserialize(element, type);
        }
        throw new JsonSyntaxException("Missing " + name);
    }

    public static <T> T getAsObject(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return convertToObject(getMember(object, key), key, context, type);
    }

    public static <T> T getAsObject(JsonObject object, String key, @Nullable T fallback, JsonDeserializationContext context, Class<? extends T> type) {
        return object.has(key) ? convertToObject(object.get(key), key, context, type) : fallback;
    }

    public static <T> T getCustomObject(JsonObject object, String key, @Nullable T fallback, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, fallback, context, type);
    }

    public static <T> T getObject(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, context, type);
    }

    public static <T> T readObject(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, context, type);
    }

    public static <T> T deserialize(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, context, type);
    }

    public static <T> T deserializeField(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, context, type);
    }

    public static <T> T deserializeMember(JsonObject object, String key, JsonDeserializationContext context, Class<? extends T> type) {
        return getAsObject(object, key, context, type);
    }

    /**
     * Null for empty input; a lenient read also takes what strict JSON refuses.
     */
    @Nullable
    public static <T> T fromJson(Gson gson, Reader reader, Class<T> type, boolean lenient) {
        try {
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(lenient);
            try {
                jsonReader.peek();
            } catch (java.io.EOFException e) {
                return null;
            }
            return gson.getAdapter(type).read(jsonReader);
        } catch (java.io.IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Nullable
    public static <T> T fromJson(Gson gson, String text, Class<T> type, boolean lenient) {
        return fromJson(gson, new StringReader(text), type, lenient);
    }

    @Nullable
    public static <T> T fromJson(Gson gson, String text, Class<T> type) {
        return fromJson(gson, text, type, false);
    }

    public static JsonObject parseJson(Reader reader) {
        return fromJson(new Gson(), reader, JsonObject.class, false);
    }
}
