package com.prisavo.client;

/**
 * The running client as the entity-model adapters ask about it (PiglinType): they hand out parts of
 * the game's live entity models, which exist only once the client object is up with its entity
 * renderers.
 */
public final class MinecraftClient {
    public static final MinecraftClient INSTANCE = new MinecraftClient();

    private MinecraftClient() {
    }

    /** True once the client object and its entity render dispatcher exist. */
    public boolean isEnabled() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft != null && minecraft.getEntityRenderDispatcher() != null;
    }
}
