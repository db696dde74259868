/*
 * Stores a GameProfile as a configuration value that is read from and written to a JSON object
 * with "uuid" and "name" properties.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class GameProfileHolder extends ConfigValue<GameProfile> {
    public GameProfileHolder(JsonObject jsonObject) {
        super(parseProfile(jsonObject));
    }

    /**
     * Returns null when either key is missing or the uuid text is not a valid UUID, so a malformed
     * entry becomes an empty value rather than an error.
     */
    private static GameProfile parseProfile(JsonObject json) {
        if (json.has("uuid") && json.has("name")) {
            String uuidText = json.get("uuid").getAsString();

            UUID uuid;
            try {
                uuid = UUID.fromString(uuidText);
            } catch (Throwable e) {
                return null;
            }

            return new GameProfile(uuid, json.get("name").getAsString());
        } else {
            return null;
        }
    }

    public GameProfileHolder(GameProfile profile) {
        super(profile);
    }

    @Override
    public void serialize(JsonObject json) {
        // A null value writes no properties, and a profile with no id is written with an empty
        // uuid string.
        if (this.getValue() != null) {
            json.addProperty("uuid", this.getValue().getId() == null ? "" : this.getValue().getId().toString());
            json.addProperty("name", this.getValue().getName());
        }

    }
}
