package com.prisavo.client;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The textures SkullRenderer draws its two-half (bed) model with: one for each dye colour, indexed
 * by the colour's sort index, as the block entity's colour gives it.
 */
public final class SkullRenderTypes {
    // The code gives no paths; they follow ShulkerTextures' folder and naming.
    public static final ShulkerTexture[] SKULL_TYPES = Arrays.stream(DyeColor.values())
            .sorted(Comparator.comparingInt(DyeColor::getSortIndex))
            .map((color) -> new ShulkerTexture(new ResourceLocation("textures/entity/bed_" + color.getName() + ".png")))
            .toArray(ShulkerTexture[]::new);

    private SkullRenderTypes() {
    }
}
