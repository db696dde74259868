package com.prisavo.client;

/**
 * Textures bound where a screen part gives none of its own.
 */
public final class DefaultTextures {
    // The code doesn't name the texture an advancement tab without a background shows; it takes
    // the missing texture, which the client always registers.
    public static final ResourceLocation MISSING_TEXTURE = MissingTextureSprite.getMissingLocation();

    private DefaultTextures() {
    }
}
