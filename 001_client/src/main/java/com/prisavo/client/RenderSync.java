package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Stand-in for the outside shader engine's links into the client's render code (see DebugLabels,
 * the engine itself, which never loads here). The engine would hand over its own lightmap, its
 * deferred buffer type and the sprite its multi-texturing groups last, and would take the
 * resources on each reload. With no engine attached nothing sets them: the lightmap stays null
 * (LightTexture uses it only when its default lightmap is switched off, which nothing does), no
 * render type carries the deferred buffer type, and no sprite is the catch-all one. The colour
 * order work of resolveColor is the client's own.
 */
public final class RenderSync {
    /** The lightmap the engine draws with in place of the game's own; null while none is attached. */
    @Nullable
    public static ResourceLocation lightmapId;
    /**
     * Buffer type (texture location) of the engine's deferred render types; RenderBufferManager
     * hands such types its default buffer. A location of its own, so no game texture matches it.
     */
    public static final ResourceLocation DEFERRED = new ResourceLocation("prisavo", "deferred");
    /**
     * The sprite ExceptionTableBuilder puts after all others; null while no engine sets one, so
     * no sprite is held back.
     */
    @Nullable
    public static AtlasSprite catchHandler;
    /** The resources of the last reload, as the engine would keep them. */
    @Nullable
    private static ResourceIndex resources;

    private RenderSync() {
    }

    /** Called on each resource reload (MessageHandler); keeps the resources handed over. */
    public static void syncResources(ResourceIndex resources) {
        RenderSync.resources = resources;
    }

    /**
     * Turns a colour written as ARGB into the ABGR order that NativeImageBuffer holds its pixels in
     * (as LightmapColorizer packs them): red and blue swap, alpha and green stay.
     */
    public static int resolveColor(int argb) {
        return argb & 0xFF00FF00 | (argb & 0x00FF0000) >>> 16 | (argb & 0x000000FF) << 16;
    }
}
