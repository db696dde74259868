/*
 * Guava cache loader that turns an encoded textures string into a texture map by asking the
 * session service to read it from a throwaway GameProfile.
 */
package com.prisavo.client;

import com.google.common.cache.CacheLoader;
import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;

import java.util.Map;
import java.util.UUID;

public final class TexturesCacheLoader extends CacheLoader {
	public final MinecraftSessionService sessionService;
	public final SkinManager owner;

	public Object load(Object object) throws Exception {
		return this.loadTextures((String) object);
	}

	public Map loadTextures(String s) {
		GameProfile gameProfile = new GameProfile((UUID) null, "dummy_mcdummyface");
		// The property carries the string with an empty signature, and getTextures is called with
		// its secure flag false.
		gameProfile.getProperties().put("textures", new Property("textures", s, ""));

		// Any failure yields an empty immutable map, so the cache gets a value instead of an
		// exception.
		try {
			return this.sessionService.getTextures(gameProfile, false);
		} catch (Throwable e) {
			return ImmutableMap.of();
		}
	}

	public TexturesCacheLoader(SkinManager skinManager,
			MinecraftSessionService minecraftSessionService) {
		this.owner = skinManager;
		this.sessionService = minecraftSessionService;
	}
}
