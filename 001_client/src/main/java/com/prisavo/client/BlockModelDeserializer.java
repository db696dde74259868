/*
 * Turns one JSON model element into a FaceUvData by reading its from/to corners, an optional
 * rotation, its faces and a shade flag, and rejects malformed input with JsonParseException.
 * parseElement drives the path: the two corner helpers and parseRotation share parseVector for
 * three-number arrays, while parseFaces hands each face body back to the Gson context, so a
 * Placement deserializer must be registered in the same Gson instance. The class keeps no fields,
 * so one instance can serve many calls.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public final class BlockModelDeserializer
        implements JsonDeserializer {
    /**
     * Accepts only 0, ±22.5 or ±45 degrees, comparing absolute values so both signs pass; an angle
     * of 30 or 90 throws.
     */
    private float parseAngle(final JsonObject rotationObject) {
        final float angle = JsonUtils.getFloat(rotationObject, "angle");
        if (angle != 0.0f && MathUtils.absFloat(angle) != 22.5f && MathUtils.absFloat(angle) != 45.0f) {
            throw new JsonParseException("Invalid rotation " + angle + " found, only -45/-22.5/0/22.5/45 allowed");
        }
        return angle;
    }

    /**
     * Sections are parsed in a fixed order, so the first bad section decides which exception is
     * thrown; a shade key that is present but not boolean throws here, and true is passed as the
     * fallback for getBoolean. The type argument is not consulted.
     */
    public FaceUvData parseElement(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject object = element.getAsJsonObject();
        final Vector3f from = this.parseFrom(object);
        final Vector3f to = this.parseTo(object);
        final RenderLayerEntry rotation = this.parseRotation(object);
        final Map faces = this.parseFaces(context, object);
        if (object.has("shade") && !JsonUtils.isBoolean(object, "shade")) {
            throw new JsonParseException("Expected shade to be a Boolean");
        }
        final boolean shade = JsonUtils.getBoolean(object, "shade", true);
        return new FaceUvData(from, to, faces, rotation, shade);
    }

    private Direction3 parseFacing(final String name) {
        final Direction3 facing = Direction3.byName(name);
        if (facing == null) {
            throw new JsonParseException("Unknown facing: " + name);
        }
        return facing;
    }

    /**
     * Only a faces object with no entries is rejected here, since each entry otherwise becomes a
     * map key.
     */
    private Map parseFaces(final JsonDeserializationContext deserializer, final JsonObject object) {
        final Map map;
        if ((map = this.parseFaceMap(deserializer, object)).isEmpty()) {
            throw new JsonParseException("Expected between 1 and 6 unique faces, got 0");
        }
        return map;
    }

    @Nullable
    private RenderLayerEntry parseRotation(final JsonObject object) {
        RenderLayerEntry rotation = null;
        if (object.has("rotation")) {
            final JsonObject rotationObject = JsonUtils.getJsonObject(object, "rotation");
            Vector3f vec;
            (vec = this.parseVector(rotationObject, "origin")).scale(0.0625f);
            final Axis axis = this.parseRotationAxis(rotationObject);
            final float angle = this.parseAngle(rotationObject);
            final boolean rescale = JsonUtils.getBoolean(rotationObject, "rescale", false);
            rotation = new RenderLayerEntry(vec, axis, angle, rescale);
        }
        return rotation;
    }

    private Vector3f parseFrom(final JsonObject vec) {
        final Vector3f fromVector;
        // Each coordinate must lie within [-16, 32]; a from of [0, -17, 0] throws because y is
        // below -16.
        if ((fromVector = this.parseVector(vec, "from")).getX() < -16.0f || fromVector.getY() < -16.0f || fromVector.getZ() < -16.0f || fromVector.getX() > 32.0f || fromVector.getY() > 32.0f || fromVector.getZ() > 32.0f) {
            throw new JsonParseException("'from' specifier exceeds the allowed boundaries: " + fromVector);
        }
        return fromVector;
    }

    private Map parseFaceMap(final JsonDeserializationContext deserializer, final JsonObject object) {
        // The EnumMap keeps faces in Direction3 order, and if two keys resolve to the same facing,
        // the later entry replaces the earlier one.
        final Map map = Maps.newEnumMap(Direction3.class);
        final JsonObject faces = JsonUtils.getJsonObject(object, "faces");
        for (final Map.Entry entry : faces.entrySet()) {
            final Direction3 facing = this.parseFacing((String) entry.getKey());
            // Each face body goes back through the Gson context as a Placement, so its parsing
            // rules live in whichever adapter that context holds for Placement.
            final Placement faceUv = (Placement) deserializer.deserialize((JsonElement) entry.getValue(), Placement.class);
            map.put(facing, faceUv);
        }
        return map;
    }

    private Axis parseRotationAxis(final JsonObject object) {
        final String axisName = JsonUtils.getString(object, "axis");
        // Lowercasing with Locale.ROOT lets "X" and "x" resolve alike, whatever the default
        // locale's casing rules are.
        final Axis axis = Axis.byName(axisName.toLowerCase(Locale.ROOT));
        if (axis == null) {
            throw new JsonParseException("Invalid rotation axis: " + axisName);
        }
        return axis;
    }

    @Override
    public Object deserialize(final JsonElement element, final Type type, final JsonDeserializationContext deserializer) throws JsonParseException {
        // The raw JsonDeserializer interface returns Object, and all the work is delegated to
        // parseElement.
        return this.parseElement(element, type, deserializer);
    }

    private Vector3f parseTo(final JsonObject vec) {
        final Vector3f toVector;
        // Uses the same [-16, 32] window as parseFrom, checked independently, so nothing requires
        // to to exceed from.
        if ((toVector = this.parseVector(vec, "to")).getX() < -16.0f || toVector.getY() < -16.0f || toVector.getZ() < -16.0f || toVector.getX() > 32.0f || toVector.getY() > 32.0f || toVector.getZ() > 32.0f) {
            throw new JsonParseException("'to' specifier exceeds the allowed boundaries: " + toVector);
        }
        return toVector;
    }

    private Vector3f parseVector(final JsonObject object, final String key) {
        final JsonArray array;
        // Exactly three entries are required, and each slot is converted with a label such as
        // from[2] naming it.
        if ((array = JsonUtils.getJsonArray(object, key)).size() != 3) {
            throw new JsonParseException("Expected 3 " + key + " values, found: " + array.size());
        }
        final float[] values = new float[3];
        for (int i = 0; i < values.length; ++i) {
            values[i] = JsonUtils.convertToFloat(array.get(i), key + "[" + i + "]");
        }
        return new Vector3f(values[0], values[1], values[2]);
    }
}
