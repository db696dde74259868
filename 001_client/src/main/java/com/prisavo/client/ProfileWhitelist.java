/*
 * A JSON-file-backed list of game profiles. Stored entries are rebuilt as GameProfileHolder
 * objects, membership is tested through contains2, and each profile is keyed by the string form of
 * its UUID. getKeys instead lists profile names, skipping entries whose value is null.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Objects;

public final class ProfileWhitelist extends JsonStoredList<GameProfile, GameProfileHolder>
{
    public ProfileWhitelist(final File file)
    {
        super(file);
    }
    
    @Override
    public ConfigValue deserializeEntry(final JsonObject json)
    {
        return new GameProfileHolder(json);
    }
    
    public boolean isWhitelisted(final GameProfile type)
    {
        return this.contains2(type);
    }
    
    /**
     * The key is the UUID in standard 36-character hyphenated form; a null id throws
     * NullPointerException.
     */
    public String keyOf(final GameProfile profile)
    {
        return profile.getId().toString();
    }
    
    @Override
    public String[] getKeys()
    {
        return this.getEntries().stream()
            .map(ConfigValue::getValue)
            .filter(Objects::nonNull)
            .map(GameProfile::getName)
            .toArray(String[]::new);
    }
    
    @Override
    public String toKey(final Object o)
    {
        // The cast is unchecked, so passing anything other than a GameProfile throws
        // ClassCastException.
        return this.keyOf((GameProfile) o);
    }
}
