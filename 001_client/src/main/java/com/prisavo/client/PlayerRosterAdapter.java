/*
 * Gson adapter between a player roster and its JSON form, which holds two counts plus an optional
 * "sample" array of id/name pairs. The untyped Gson methods cast and delegate to the typed
 * serializeStatus and deserializeStatus, so any other object type fails with a ClassCastException.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public final class PlayerRosterAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException
    {
        return deserializeStatus(element, type, context);
    }

    public JsonElement serializeStatus(PlayerRoster roster, Type type, JsonSerializationContext context)
    {
        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("max", roster.getOnlineCount());
        jsonobject.addProperty("online", roster.getMaxCount());

        // "sample" is left out when profiles are null or empty. Reading treats a missing or empty
        // array the same way by never calling setProfiles.
        if (roster.getProfiles() != null && roster.getProfiles().length > 0)
        {
            JsonArray jsonarray = new JsonArray();

            // A roster with two profiles gives a sample of two objects, each with "id" and "name".
            for (int i = 0; i < roster.getProfiles().length; ++i)
            {
                JsonObject jsonobject1 = new JsonObject();
                UUID uuid = roster.getProfiles()[i].getId();
                jsonobject1.addProperty("id", uuid == null ? "" : uuid.toString());
                jsonobject1.addProperty("name", roster.getProfiles()[i].getName());
                jsonarray.add(jsonobject1);
            }

            jsonobject.add("sample", jsonarray);
        }

        return jsonobject;
    }

    public PlayerRoster deserializeStatus(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException
    {
        JsonObject jsonobject = JsonUtils.getAsJsonObject(element, "players");
        // Both "max" and "online" are required integers, passed to the constructor in that order.
        PlayerRoster ServerPl = new PlayerRoster(
                JsonUtils.getAsInt(jsonobject, "max"), JsonUtils.getAsInt(jsonobject, "online"));

        if (JsonUtils.hasJsonArray(jsonobject, "sample"))
        {
            JsonArray j = JsonUtils.getAsJsonArray(jsonobject, "sample");

            // An empty array builds no profile array, so the roster's profiles stay as the
            // constructor set them.
            if (j.size() > 0)
            {
                GameProfile[] aGameProfile = new GameProfile[j.size()];

                for (int i = 0; i < aGameProfile.length; ++i)
                {
                    JsonObject jsonobject1 = JsonUtils.getAsJsonObject(j.get(i), "player[" + i + "]");
                    // UUID.fromString throws IllegalArgumentException on a malformed id, which
                    // ends the whole read.
                    String s = JsonUtils.getAsString(jsonobject1, "id");
                    aGameProfile[i] =
                            new GameProfile(UUID.fromString(s), JsonUtils.getAsString(jsonobject1, "name"));
                }

                ServerPl.setProfiles(aGameProfile);
            }
        }

        return ServerPl;
    }

    public JsonElement serialize(Object o, Type type, JsonSerializationContext context)
    {
        return serializeStatus((PlayerRoster) o, type, context);
    }
}
