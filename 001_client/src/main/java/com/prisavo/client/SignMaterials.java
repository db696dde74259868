package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The texture a sign of each wood type is drawn with; one per wood type, made on first use.
 */
public final class SignMaterials {
    private static final Map<WoodType, ShulkerTexture> BY_WOOD = new HashMap<>();

    private SignMaterials() {
    }

    /**
     * The code gives no paths; they are named for the wood type, in a folder of sign textures.
     */
    public static synchronized ShulkerTexture forWood(WoodType woodType) {
        return BY_WOOD.computeIfAbsent(woodType, (wood) -> new ShulkerTexture(new ResourceLocation("textures/entity/signs/" + wood.getName() + ".png")));
    }
}
