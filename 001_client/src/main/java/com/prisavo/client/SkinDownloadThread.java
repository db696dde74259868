package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.util.UUIDTypeAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fetches the skin of one player, named by the undashed id the skin cache keys it by, through the
 * client's session service. The image goes into the cache as base64; the download is marked done
 * either way, so a player without a skin keeps the default one.
 */
public final class SkinDownloadThread extends Thread {
	private static final Logger LOGGER = LogManager.getLogger();
	private final String username;

	public SkinDownloadThread(String name, String username) {
		super(name);
		this.username = username;
	}

	@Override
	public void run() {
		try {
			GameProfile profile = Minecraft.getInstance().getSessionService().fillProfileProperties(new GameProfile(UUIDTypeAdapter.fromString(this.username), null), false);
			Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = Minecraft.getInstance().getSessionService().getTextures(profile, false);
			MinecraftProfileTexture skin = textures.get(MinecraftProfileTexture.Type.SKIN);
			if (skin != null) {
				try (InputStream stream = new URL(skin.getUrl()).openStream()) {
					SkinTextureCache.skinData.put(this.username, new String(Base64.encodeBase64(IOUtils.toByteArray(stream))));
				}
			}
		} catch (Exception e) {
			LOGGER.error("Could not download the skin of {}", this.username, e);
		}
		SkinTextureCache.textures.put(this.username, true);
	}
}
