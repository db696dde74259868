/*
 * Builds the placeholder sprite used where a texture is absent, a two-by-two checkerboard of
 * magenta and black quadrants. A lazily memoized 16×16 image backs both the shared DynamicTexture
 * and the private constructor. The public constructor instead draws a fresh checkerboard sized
 * from the given SpriteInfo. The shared texture is registered with the texture manager under the
 * missingno location on its first request and reused afterwards.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import javax.annotation.Nullable;

/**
 * Defines atlas sprite which is the substitution of missing textures as a fallback material.
 */
public final class MissingTextureSprite extends AtlasSprite
{
/**
 * Null until the first getMissingSprite call creates and registers it.
 */
private static @Nullable DynamicTexture cachedSprite;
private static final MemoizedSupplier missingTextureSupplier = new MemoizedSupplier(() -> {
	final int checkerWidth = 16, checkerHeight = 16, magenta = -524040, black = -16777216;
	NativeImageBuffer img = new NativeImageBuffer(checkerWidth, checkerHeight, false);
	for (int y = 0; y < checkerHeight; y++)
		for (int x = 0; x < checkerWidth; x++)
			if (y < 8 ^ x < 8) img.setPixel(x, y, magenta);
			else img.setPixel(x, y, black);
	img.releaseMemory();
	return img;
});
private static final int MISSING_WIDTH = 16;
private static final int MISSING_HEIGHT = 16;
private static final SpriteInfo MISSING_INFO;
private static final ResourceLocation MISSING_LOCATION = new ResourceLocation("missingno");
private static final String MISSING_NAME = "missingno";

@Override
public void close() {
	super.close();
}

private MissingTextureSprite(MaterialTexture source, int x, int y, int width, int height, int frameCount) {
	super(source, MISSING_INFO, x, y, width, height, frameCount, (NativeImageBuffer) missingTextureSupplier.get());
}
public MissingTextureSprite(MaterialTexture sourceIn, SpriteInfo spriteInfoIn, int x, int y, int width, int height, int frameCount)
{
	super(sourceIn, spriteInfoIn, x, y, width, height, frameCount, createCheckerPixels(spriteInfoIn.getWidth(), spriteInfoIn.getHeight()));
}

private static NativeImageBuffer createCheckerPixels(int width, int height) {
	// Integer halving puts the split at floor(size/2); for a 5-wide sprite, columns 0–1 form the
	// left half and columns 2–4 the right.
	final int checkerWidth = width / 2, checkerHeight = height / 2, magenta = -524040, black = -16777216;
	NativeImageBuffer img = new NativeImageBuffer(width, height, false);
	for (int y = 0; y < height; y++)
	for (int x = 0; x < width; x++)
		if (y < checkerHeight ^ x < checkerWidth) img.setPixel(x, y, magenta);
		else img.setPixel(x, y, black);
	return img;
}
public static SpriteInfo getMissingInfo() {
	return MISSING_INFO;
}
public static ResourceLocation getMissingLocation() {
	return MISSING_LOCATION;
}
public static DynamicTexture getMissingSprite() {
	if (cachedSprite == null) {
		cachedSprite = new DynamicTexture((NativeImageBuffer) missingTextureSupplier.get());
		Minecraft.getInstance().getTextureManager().register(MISSING_LOCATION, cachedSprite);
	}
	return cachedSprite;
}
public static MissingTextureSprite create(MaterialTexture spriteAtlasIn, int mipLevelIn, int widthIn, int heightIn, int xIn, int yIn) {
	return new MissingTextureSprite(spriteAtlasIn, mipLevelIn, widthIn, heightIn, xIn, yIn);
}

static {
	// Runs after the field initialisers above in textual order, so MISSING_LOCATION is already set
	// when this info is built.
	MISSING_INFO = new SpriteInfo(MISSING_LOCATION, 16, 16, new AnimationMetadata(ImmutableList.of(new IntRangeProvider(0, -1)), 16, 16, 1, false));
}
}
