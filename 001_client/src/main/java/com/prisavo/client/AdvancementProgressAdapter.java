/*
 * Gson adapter that turns advancement progress into JSON and back. The untyped serialize and
 * deserialize entry points cast and hand off to the typed methods. Writing keeps only finished
 * criteria under "criteria", leaves that object out when none are finished, and always adds a
 * "done" flag. Reading ignores "done" and rebuilds progress only from the "criteria" object.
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
import java.util.Map;
import java.util.Set;

public final class AdvancementProgressAdapter implements JsonDeserializer, JsonSerializer
{
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context)
    {
        return this.serializeProgress((AdvancementProgress) src, typeOfSrc, context);
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return this.deserializeProgress(json, typeOfT, context);
    }

    public JsonElement serializeProgress(AdvancementProgress progress, Type type, JsonSerializationContext context)
    {
        var jsonobject = new JsonObject();
        var jsonobject1 = new JsonObject();

        for (Map.Entry entry : progress.criteria.entrySet())
        {
            var criteriaprogress = (CriterionProgress) entry.getValue();

            // Unfinished criteria are dropped, so reading the JSON back restores only the criteria
            // that were done.
            if (criteriaprogress.isDone())
            {
                jsonobject1.add((String) entry.getKey(), criteriaprogress.serializeToJson());
            }
        }

        // An empty criteria object is left out entirely, and the reader falls back to an empty
        // object when the key is missing.
        if (!jsonobject1.entrySet().isEmpty())
        {
            jsonobject.add("criteria", jsonobject1);
        }

        jsonobject.addProperty("done", progress.isDone());
        return jsonobject;
    }

    public AdvancementProgress deserializeProgress(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        // The top-level element is converted to an object first. A missing "criteria" key yields
        // an empty object, so the result then has no criteria.
        var jsonobject = JsonUtils.getAsJsonObject(JsonUtils.convertToJsonObject(json, "advancement"), "criteria", new JsonObject());
        var advancementprogress = new AdvancementProgress();

        for (var entry : jsonobject.entrySet())
        {
            var s = entry.getKey();
            // Each value is read as a string, named after its criterion key, and parsed by
            // CriterionProgress.fromJson.
            advancementprogress.criteria.put(s, CriterionProgress.fromJson(JsonUtils.convertToString(entry.getValue(), s)));
        }

        return advancementprogress;
    }
}
