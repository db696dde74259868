package com.prisavo.client;

/**
 * The pictures of the world slots of the slot list: the one of a slot forced to show a picture and
 * the defaults of slots 1 to 3 without one of their own.
 */
public final class SlotTextures {
    // The client ships no art for these slots: each takes the missing texture, which the client
    // always registers, as a blank placeholder.
    public static final ResourceLocation FORCED = MissingTextureSprite.getMissingLocation();
    public static final ResourceLocation LEVEL_1 = MissingTextureSprite.getMissingLocation();
    public static final ResourceLocation LEVEL_2 = MissingTextureSprite.getMissingLocation();
    public static final ResourceLocation LEVEL_3 = MissingTextureSprite.getMissingLocation();
    /** The frame drawn around a slot's picture. */
    public static final ResourceLocation FRAME = MissingTextureSprite.getMissingLocation();

    private SlotTextures() {
    }
}
