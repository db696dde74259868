package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * One stored whitelist entry: a profile read from its "uuid" and "name". An entry whose profile
 * could not be read holds none and lets nobody in.
 */
public final class WhitelistEntry extends ConfigValue<GameProfile> {
    public WhitelistEntry(JsonObject json) {
        super(parseProfile(json));
    }

    public WhitelistEntry(GameProfile profile) {
        super(profile);
    }

    private static GameProfile parseProfile(JsonObject json) {
        if (!json.has("uuid") || !json.has("name")) {
            return null;
        }
        try {
            return new GameProfile(UUID.fromString(json.get("uuid").getAsString()), json.get("name").getAsString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The entry admits its profile only when one was read. */
    public boolean isEnabled() {
        return this.getValue() != null;
    }

    @Override
    public void serialize(JsonObject json) {
        GameProfile profile = this.getValue();
        if (profile != null) {
            json.addProperty("uuid", profile.getId() == null ? "" : profile.getId().toString());
            json.addProperty("name", profile.getName());
        }
    }
}
