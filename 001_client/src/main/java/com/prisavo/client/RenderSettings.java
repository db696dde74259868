package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * One box as an EffectBuilder adds it: texture offset, corner, size, growth, mirroring and the
 * scale of its texture size. build turns it into the cube of a model part.
 */
public final class RenderSettings {
    @Nullable
    private final String name;
    private final int textureU;
    private final int textureV;
    private final float x;
    private final float y;
    private final float z;
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    private final Vec3F grow;
    private final boolean mirror;
    private final float scaleU;
    private final float scaleV;

    public RenderSettings(@Nullable String name, int textureU, int textureV, float x, float y, float z, float sizeX, float sizeY, float sizeZ, Vec3F grow, boolean mirror, float scaleU, float scaleV) {
        this.name = name;
        this.textureU = textureU;
        this.textureV = textureV;
        this.x = x;
        this.y = y;
        this.z = z;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.grow = grow;
        this.mirror = mirror;
        this.scaleU = scaleU;
        this.scaleV = scaleV;
    }

    /**
     * The texture size of the layer, times this box's scale, gives the size its UVs are divided by.
     */
    public CubeGeometry build(int textureWidth, int textureHeight) {
        return new CubeGeometry(this.textureU, this.textureV, this.x, this.y, this.z, this.sizeX, this.sizeY, this.sizeZ, this.grow.x, this.grow.y, this.grow.z, this.mirror, textureWidth * this.scaleU, textureHeight * this.scaleV);
    }
}
