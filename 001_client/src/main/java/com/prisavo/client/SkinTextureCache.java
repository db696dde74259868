/*
 * Binds player skin textures by id. An unseen id gets the default skin while a daemon
 * SkinDownloadThread starts. Later calls bind a texture uploaded from the base64 image in
 * skinData. The three static maps form shared state: textures flags ids whose download began,
 * skinData holds encoded images, and cache holds uploaded texture ids with the data they came
 * from.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.util.UUIDTypeAdapter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SkinTextureCache
{
	// per-id download state; set to false when a download is started
	public static final Map<String, Boolean> textures = Maps.<String, Boolean>newHashMap();
	// base64-encoded skin images by id
	public static final Map<String, String> skinData = Maps.<String, String>newHashMap();
	// uploaded textures by id
	private static final Map<String, NamedValue2> cache = Maps.newHashMap();
	private static final ResourceLocation defaultSkin = new ResourceLocation(OffsetGrid3D.xorText(""));
	private static void bindDefaultTexture(UUID name) {
		RenderStateManager.bindTexture(0, DefaultSkins.getDefaultSkin(name));
	}
	/**
	 * A null hash binds the fixed default resource. Otherwise the data is uploaded, or reused from
	 * the cache when unchanged.
	 */
	public static void bindSkin(String resourceLocationIn, @Nullable String hash) {
		if (hash == null) {
			RenderStateManager.bindTexture(0, defaultSkin);
		} else {
			RenderStateManager.setTextureBinding(0, uploadTexture(resourceLocationIn, hash));
		}
	}
	/**
	 * The texture is bound synchronously before the callback runs, so the callback sees it bound.
	 */
	public static void loadSkin(String resourceLocationIn, Runnable hash)
	{
		SkinTextureCache.loadSkinAsync(resourceLocationIn);
		hash.run();
	}
	private static void loadSkinAsync(String username) {
		// The id is parsed as a UUID, so it must use UUIDTypeAdapter's format. The UUID picks the
		// default skin shown until real data exists.
		UUID uuid = UUIDTypeAdapter.fromString(username);
		// The cache is checked first, so an uploaded texture is bound even if newer data has since
		// arrived in skinData.
		if (SkinTextureCache.cache.containsKey(username))
		{
			RenderStateManager.setTextureBinding(0, SkinTextureCache.cache.get(username).value);
		}
		else if (SkinTextureCache.textures.containsKey(username))
		{
			// While the flag is still false, as set when the download began, the default skin
			// stays bound.
			if (!SkinTextureCache.textures.get(username))
			{
				SkinTextureCache.bindDefaultTexture(uuid);
			}
			else if (SkinTextureCache.skinData.containsKey(username)) {
				RenderStateManager.setTextureBinding(0, SkinTextureCache.uploadTexture(username, SkinTextureCache.skinData.get(username)));
			} else {
				SkinTextureCache.bindDefaultTexture(uuid);
			}
		}
		else
		{
			// Marking the id before starting the thread keeps later calls from starting a second
			// download for it.
			SkinTextureCache.textures.put(username, false);
			SkinTextureCache.bindDefaultTexture(uuid);
			SkinDownloadThread skindownloadthread = new SkinDownloadThread(CriterionInstance.unmaskText(""), username);
			skindownloadthread.setDaemon(true);
			skindownloadthread.start();
		}
	}
	/** Decodes the base64 image and uploads it as a texture, reusing the id of a previous upload. **/
	private static int uploadTexture(String resourceLocationIn, String hash) {
		NamedValue2 cached;
		if ((cached = SkinTextureCache.cache.get(resourceLocationIn)) != null)
		{
			// For the same id and identical data, the earlier upload is returned without decoding
			// again.
			if (cached.name.equals(hash)) return cached.value;
		}
		// New data for a known id is uploaded into its existing texture id instead of allocating
		// another.
		int pRenderImage = cached == null ? GlStateCache.genTexture() : cached.value;
		IntBuffer buffer = null;
		int width = 0, height = 0;
		try
		{
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream((new Base64()).decode(hash));
			BufferedImage bufferedimage;
			try
			{
				bufferedimage = ImageIO.read(bytearrayinputstream);
			}
			finally {
				IOUtils.closeQuietly(bytearrayinputstream);
			}
			width = bufferedimage.getWidth();
			height = bufferedimage.getHeight();
			// Pixels are read row by row as packed ARGB ints, with the width as stride. The direct
			// buffer takes 4 bytes per pixel, so a 64x32 image needs 8192 bytes.
			int[] pixels = new int[width * height];
			bufferedimage.getRGB(0, 0, width, height, pixels, 0, width);
			buffer = ByteBuffer.allocateDirect(4 * width * height).order(ByteOrder.nativeOrder()).asIntBuffer();
			buffer.put(pixels); buffer.flip();
		}
		catch (IOException e)
		{
			// After an IOException the upload below still runs with a null buffer and zero size,
			// and that result is cached under the new data.
			e.printStackTrace();
		}
		RenderStateManager.setAlphaFunc(33984);
		RenderStateManager.setActiveTextureUnit(pRenderImage);
		TextureUtil2.uploadTexture(buffer, width, height);
		// Storing the data with the id makes the next call with identical data return early.
		SkinTextureCache.cache.put(resourceLocationIn, new NamedValue2(hash, pRenderImage));
		return pRenderImage;
	}
	public static final Logger logger = LogManager.getLogger();
}
