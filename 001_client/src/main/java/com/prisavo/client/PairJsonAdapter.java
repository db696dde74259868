/*
 * Converts a BoundPair to and from JSON by storing each Bound as a named member of one object,
 * leaving the encoding of each Bound to the Gson context. serializePair is the untyped entry point
 * and casts to BoundPair before handing off to writePair.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Reads and writes a BoundPair as two members of a JSON object.
 */
public final class PairJsonAdapter implements JsonObjectCodec {
    @Override
    public BoundPair readPair(JsonObject jsonObject, JsonDeserializationContext jsonDeserializationContext) {
        // The member names read here must match the names writePair uses, in the same order, for a
        // pair to round-trip.
        Bound first = (Bound) JsonUtils.deserializeMember(jsonObject, "", jsonDeserializationContext, Bound.class);
        Bound second = (Bound) JsonUtils.deserializeMember(jsonObject, "", jsonDeserializationContext, Bound.class);
        return new BoundPair(first, second);
    }

    @Override
    public void serializePair(JsonObject jsonObject, Object object, JsonSerializationContext jsonSerializationContext) {
        this.writePair(jsonObject, (BoundPair) object, jsonSerializationContext);
    }

    public void writePair(JsonObject jsonObject, BoundPair b, JsonSerializationContext jsonSerializationContext) {
        jsonObject.add("", jsonSerializationContext.serialize(b.first));
        jsonObject.add("", jsonSerializationContext.serialize(b.second));
    }
}
