/*
 * Loads a player profile for a cache keyed by UUID string. It builds a profile with that UUID and
 * no name, asks the session service to fill in its properties, and throws when the service returns
 * null.
 */
package com.prisavo.client;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

public final class GameProfileLoader extends CacheLoader
{
    public Object load(final Object object) throws Exception {
        return this.fetchProfile((String)object);
    }
    
    public GameProfile fetchProfile(final String uuidString) throws Exception {
        final GameProfile gameprofile;
        if ((gameprofile = PlayerProfileCache.SESSION_SERVICE.fillProfileProperties(new GameProfile(UUIDTypeAdapter.fromString(uuidString), (String)null), false)) == null) {
            throw new Exception(StringCipher.decode(""));
        }
        return gameprofile;
    }
}
