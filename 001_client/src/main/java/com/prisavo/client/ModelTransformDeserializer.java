/*
 * Gson deserializer that reads a JSON object into a DisplayTransform of rotation, translation and
 * scale vectors. Each key is optional and falls back to its default: zero rotation and
 * translation, unit scale. A present key must be an array of exactly three numbers. Translation is
 * divided by 16 and clamped to ±5, scale is clamped to ±4, and rotation is kept as given.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class ModelTransformDeserializer
implements JsonDeserializer {

    public static final float MAX_TRANSLATION = 5.0f;
    public static final float MAX_SCALE = 4.0f;
    private static final Vector3f DEFAULT_ROTATION = new Vector3f(0.0f, 0.0f, 0.0f);
    private static final Vector3f DEFAULT_TRANSLATION = new Vector3f(0.0f, 0.0f, 0.0f);
    private static final Vector3f DEFAULT_SCALE = new Vector3f(1.0f, 1.0f, 1.0f);

    public DisplayTransform parseTransform(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Vector3f vec3 = this.parseVector(jsonObject, "rotation", DEFAULT_ROTATION);
        Vector3f vec32 = this.parseVector(jsonObject, "translation", DEFAULT_TRANSLATION);
        // Scaling comes first, so [32, 0, 0] becomes 2.0 and [160, 0, 0] becomes 10 before the
        // clamp cuts it to 5.
        vec32.scale(0.0625f);
        vec32.clamp(-5.0f, 5.0f);
        Vector3f vec33 = this.parseVector(jsonObject, "scale", DEFAULT_SCALE);
        // Scale is clamped without dividing, so values down to -4 pass.
        vec33.clamp(-4.0f, 4.0f);
        return new DisplayTransform(vec3, vec32, vec33);
    }

    private Vector3f parseVector(JsonObject jsonObject, String string, Vector3f vec3) {
        // A missing key returns the shared default instance itself.
        if (!jsonObject.has(string)) {
            return vec3;
        }
        JsonArray jsonArray = JsonUtils.getAsJsonArray(jsonObject, string);
        // Two or four values throw, naming the key and the count found.
        if (jsonArray.size() != 3) {
            throw new JsonParseException("Expected 3 " + string + " values, found: " + jsonArray.size());
        }
        float[] fArray = new float[3];
        int n = 0;
        while (n < fArray.length) {
            // Each element is converted with a label such as "scale[2]" for error messages.
            fArray[n] = JsonUtils.convertToFloat(jsonArray.get(n), string + "[" + n + "]");
            ++n;
        }
        return new Vector3f(fArray[0], fArray[1], fArray[2]);
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return this.parseTransform(jsonElement, type, jsonDeserializationContext);
    }
}
