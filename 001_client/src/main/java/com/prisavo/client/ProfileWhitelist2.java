/*
 * Keeps JSON-file-backed whitelist entries keyed by each profile's UUID string and answers whether
 * a profile is whitelisted. Entries are rebuilt from JSON by deserializeEntry, found through
 * toKey, and getKeys lists stored profile names.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Objects;

public final class ProfileWhitelist2 extends JsonStoredList {

    public ProfileWhitelist2(File file) {
        super(file);
    }

    @Override
    public ConfigValue deserializeEntry(JsonObject entryData) {
        return new WhitelistEntry(entryData);
    }

    public boolean isWhitelisted(GameProfile profile) {
        Object entry = getEntry(profile);
        // A profile with no entry counts as not whitelisted, and otherwise the entry's enabled
        // flag decides.
        return entry != null ? ((WhitelistEntry) entry).isEnabled() : false;
    }

    @Override
    public String toKey(Object value) {
        return profileKey((GameProfile) value);
    }

    @Override
    public String[] getKeys() {
        // Entries whose value is null are skipped before names are read.
        return (String[]) getEntries().stream().map(entry -> ((ConfigValue) entry).getValue())
                .filter(Objects::nonNull).map(value -> ((GameProfile) value).getName()).toArray(size -> new String[size]);
    }

    public String profileKey(GameProfile profile) {
        // Keys use the UUID rather than the name, so lookups don't depend on the profile's name.
        return profile.getId().toString();
    }
}
