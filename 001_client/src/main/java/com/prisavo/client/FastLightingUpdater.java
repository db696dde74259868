package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom lightmap colours (see DebugLabels): that engine
 * is not part of this project and is not rebuilt, so no custom lightmap is ever loaded. tryUpdate
 * then reports that it wrote nothing, and LightTexture builds the lightmap itself.
 */
public final class FastLightingUpdater {
    private FastLightingUpdater() {
    }

    /**
     * Writes the engine's custom lightmap into the image when one is loaded for the level, and says
     * whether it did.
     */
    public static boolean tryUpdate(ClientLevel level, float flicker, NativeImageBuffer lightmap, boolean nightVision, float partialTick) {
        // Only a loaded engine carries custom lightmaps; it never is here.
        return false;
    }
}
