package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's side of entity, item and texture drawing (its extra
 * emissive and light passes, its quad filter and texture remapping). That engine is not rebuilt
 * (see DebugLabels): the layer is active only while the engine is loaded, which it never is here,
 * so callers take their own path; quads and locations pass through unchanged.
 */
public final class CompatLayer {
    private CompatLayer() {
    }

    public static boolean isActive() {
        return DebugLabels.loaded;
    }

    public static boolean isEnabled() {
        return DebugLabels.loaded;
    }

    public static boolean isLoaded() {
        return DebugLabels.loaded;
    }

    public static boolean hasEmissivePass() {
        return false;
    }

    public static boolean shouldProfileLight() {
        return false;
    }

    public static void beginRender() {
    }

    public static void endRender() {
    }

    public static void beginEmissive() {
    }

    public static void endEmissive() {
    }

    public static void beginProfile() {
    }

    public static void endProfile() {
    }

    public static void startLightPass() {
    }

    public static void endLightPass() {
    }

    public static BakedQuad filterQuad(BakedQuad quad) {
        return quad;
    }

    public static ResourceLocation remap(ResourceLocation location) {
        return location;
    }

    public static void track(ResourceLocation location, Object texture) {
    }
}
