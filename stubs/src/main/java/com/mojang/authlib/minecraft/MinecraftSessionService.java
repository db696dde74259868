// Stand-in for the outside sign-in library's session service. The sign-in and session services
// are not rebuilt: this is an offline stand-in that fetches no remote profile and no textures.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Map;

public class MinecraftSessionService {
    // Offline: no remote properties are fetched, the profile comes back as it was given.
    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }

    // Offline: no textures are known for any profile.
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        return Map.of();
    }
}
