package com.prisavo.client;

import com.google.common.hash.Hashing;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.util.Map;

public class SkinManager {
    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }

    /**
     * The textures the session service knows for the profile, by type.
     */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        return PlayerProfileCache.SESSION_SERVICE.getTextures(profile, false);
    }

    /**
     * The location a profile texture is kept under: its type's folder and the hash of its address.
     * Fetching the image itself is the outside texture service's work (none offline).
     */
    @SuppressWarnings("deprecation")
    public ResourceLocation loadSkin(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        String folder = type == MinecraftProfileTexture.Type.SKIN ? "skins" : type.name().toLowerCase() + "s";
        return new ResourceLocation(folder + "/" + Hashing.sha1().hashUnencodedChars(texture.getUrl()).toString());
    }

    /**
     * Hands each of the profile's textures, with the location it is kept under, to the callback.
     */
    public void loadProfileTextures(GameProfile profile, TextureLoadCallback callback, boolean requireSecure) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = PlayerProfileCache.SESSION_SERVICE.getTextures(profile, requireSecure);
        for (Map.Entry<MinecraftProfileTexture.Type, MinecraftProfileTexture> entry : textures.entrySet()) {
            callback.onTextureLoaded(entry.getKey(), this.loadSkin(entry.getValue(), entry.getKey()), entry.getValue());
        }
    }
}
