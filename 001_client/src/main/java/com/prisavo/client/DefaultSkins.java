package com.prisavo.client;

import java.util.UUID;

/**
 * The skin and model a player shows until their own skin arrives.
 */
public final class DefaultSkins {
    // The code names no default skin texture, and no rule for picking one by player id: every
    // player gets this one skin on the "default" model, the renderer the dispatcher falls back to.
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/player.png");
    private static final String DEFAULT_MODEL = "default";

    private DefaultSkins() {
    }

    public static ResourceLocation getDefaultSkin() {
        return DEFAULT_SKIN;
    }

    public static ResourceLocation getDefaultSkin(UUID playerId) {
        return DEFAULT_SKIN;
    }

    public static String getSkinModelName(UUID playerId) {
        return DEFAULT_MODEL;
    }
}
