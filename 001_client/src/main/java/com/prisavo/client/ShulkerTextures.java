package com.prisavo.client;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The shulker box textures: the default one, for a box with no colour, and one for each dye
 * colour, listed by the colours' sort index.
 */
public final class ShulkerTextures {
    public static final ShulkerTexture DEFAULT = new ShulkerTexture(ShulkerModel.TEXTURE);
    // The code gives no paths for the coloured textures; they follow the default one's folder.
    public static final List<ShulkerTexture> BY_COLOR = Arrays.stream(DyeColor.values())
            .sorted(Comparator.comparingInt(DyeColor::getSortIndex))
            .map((color) -> new ShulkerTexture(new ResourceLocation("textures/entity/shulker_" + color.getName() + ".png")))
            .collect(Collectors.toList());

    private ShulkerTextures() {
    }
}
