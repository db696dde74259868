package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The texture a shulker is drawn with, by its colour: a shulker with no colour takes the default
 * texture, a coloured one the texture of its colour (the same textures the shulker box uses).
 */
public final class TypedMobRenderer {
    private TypedMobRenderer() {
    }

    public static ResourceLocation textureFor(@Nullable DyeColor color) {
        return color == null ? ShulkerTextures.DEFAULT.getLocation() : ShulkerTextures.BY_COLOR.get(color.getSortIndex()).getLocation();
    }
}
