/*
 * Selects and describes fog for a dimension type through a shared static table: forType looks up a
 * style by the type's key and falls back to the nether style for unregistered keys. Each style
 * holds fixed flags and a thickness set at construction, and subclasses supply the fog-region test
 * and the colour transform. computeColors derives a sky colour and alpha from an angle and writes
 * them into a buffer owned by the instance.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import javax.annotation.Nullable;

public abstract class AnimationStyle {
    private final float[] colorBuffer = new float[4];
    /**
     * Built once per class load and shared by every caller; defaultReturnValue makes any key that
     * has no entry return the same NetherFog instance stored under NETHER.
     */
    private static final Object2ObjectMap<ResourceLocation, AnimationStyle> modifiers = Util.make(new Object2ObjectArrayMap<>(),
            map -> {
                NetherFog netherFog = new NetherFog();
                map.defaultReturnValue(netherFog);
                map.put(SoundSet.NETHER, netherFog);
                map.put(SoundSet.NONE, new NoFog());
                map.put(SoundSet.VOID, new VoidFogSettings());
            });
    private final boolean opaque;
    private final SkyMode shape;
    private final float thickness;
    private final boolean shaded;
    private final boolean transparent;

    public float getThickness() {
        return thickness;
    }

    public boolean isShaded() {
        return shaded;
    }
    public abstract boolean isInside(int range, int height);

    public static AnimationStyle forType(SoundSet a) {
        return modifiers.get(a.getKey());
    }

    public AnimationStyle(float fogStart, boolean fogEnd, SkyMode fogShape, boolean softFog, boolean solid) {
        this.thickness = fogStart;
        this.opaque = fogEnd;
        this.shape = fogShape;
        this.shaded = softFog;
        this.transparent = solid;
    }

    public abstract Vector3 transform(Vector3 angle, float color);


    /**
     * Returns null when the angle is outside the band, otherwise the same per-instance array on
     * every call, so a later call overwrites the values from an earlier one.
     */
    @Nullable
    public float[] computeColors(float cutoffAngle, float tickDelta) {
        float f = 0.4F;
        // For example cutoffAngle 0.25 gives cos(pi/2) = 0, which lies inside the ±0.4 band.
        float g = MathUtils.fastCos(cutoffAngle * MathUtils.TWO_PI_F) - 0.0F;
        float h = -0.0F;
        if (g >= -0.4F && g <= 0.4F) {
            // Maps g from -0.4..0.4 onto 0..1; for g = 0 this gives i = 0.5, then j = (1 - 0 *
            // 0.99) squared = 1, and the buffer becomes 0.85, 0.375, 0.2, 1.
            float i = (g - -0.0F) / 0.4F * 0.5F + 0.5F;
            float j = 1.0F - (1.0F - MathUtils.fastSinUnwrapped(i * MathUtils.PI_F)) * 0.99F;
            j *= j;
            this.colorBuffer[0] = i * 0.3F + 0.7F;
            this.colorBuffer[1] = i * i * 0.7F + 0.2F;
            this.colorBuffer[2] = i * i * 0.0F + 0.2F;
            this.colorBuffer[3] = j;
            return this.colorBuffer;
        }
        return null;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public SkyMode getShape() {
        return shape;
    }

    // The names the level renderer uses: fog at a column, and the light level that ignores the
    // direction of a face (the last constructor flag).
    public boolean isFoggyAt(int x, int z) {
        return this.isInside(x, z);
    }

    public boolean constantAmbientLight() {
        return transparent;
    }
}
