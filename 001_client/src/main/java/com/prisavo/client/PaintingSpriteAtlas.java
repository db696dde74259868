/*
 * Atlas of painting sprites. It contains one sprite for each registered painting motive plus a
 * shared back sprite.
 */
package com.prisavo.client;

import java.util.stream.Stream;

public final class PaintingSpriteAtlas extends TextureAtlasHolder
{
	private static final ResourceLocation BACK_SPRITE = new ResourceLocation("back");

	public AtlasSprite getBackSprite()
	{
		return getSprite(PaintingSpriteAtlas.BACK_SPRITE);
	}

	@Override
	public Stream getSpriteNames()
	{
		// Listing every motive key together with "back" makes sure both getSpriteFor and
		// getBackSprite find a stitched sprite.
		return Stream.concat(Registries.PAINTING_MOTIVE.keys().stream(), Stream.of(PaintingSpriteAtlas.BACK_SPRITE));
	}

	public AtlasSprite getSpriteFor(final PaintingVariant key)
	{
		return getSprite(Registries.PAINTING_MOTIVE.getKey(key));
	}

	public PaintingSpriteAtlas(final TextureManager textureManager)
	{
		super(textureManager, new ResourceLocation("textures/atlas/paintings.png"), "painting");
	}
}
