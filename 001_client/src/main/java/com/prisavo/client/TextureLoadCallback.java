/*
 * Callback taking a profile texture's type, its resource location and the texture itself.
 */
package com.prisavo.client;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface TextureLoadCallback {
    public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
}
