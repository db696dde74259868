package com.prisavo.client;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

/**
 * One sprite of a texture atlas: where its frame sits in the atlas (x, y and the UV span derived
 * from the atlas size) and the image it was cut from. Texture coordinates given in sprite pixels
 * (0 to 16) map into the span u0..u1 / v0..v1.
 */
public class AtlasSprite implements AutoCloseable {
    /** Gives each sprite its own bit in the visibility sets of CullingState and the vertex builder. */
    private static final AtomicInteger NEXT_INDEX = new AtomicInteger();
    private final MaterialTexture atlas;
    private final SpriteInfo info;
    private final NativeImageBuffer[] images;
    private final int x;
    private final int y;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;
    private final int index = NEXT_INDEX.getAndIncrement();
    public final int tileWidth;
    public final int tileHeight;
    /** Highest mip level that frame uploads write. */
    public final int maxMipLevel;
    /** Whether the sprite's frames advance; switched off while it is culled or has one frame. */
    public boolean animating = true;
    public boolean active = true;
    @Nullable
    public AnimationPlayer player;
    /** The sprite drawn over quads of this sprite, if any. */
    @Nullable
    public AtlasSprite texture;
    /**
     * Set on a sprite that is drawn as another sprite's overlay (its texture): quads of it are lit at
     * full brightness, whatever the light at the block (BlockModelTessellator).
     */
    public boolean fullBright;
    /** Sprites whose animation follows this one frame for frame. */
    @Nullable
    public AtlasSprite primaryTarget;
    @Nullable
    public AtlasSprite secondaryTarget;
    @Nullable
    public AtlasSprite tertiaryTarget;
    /**
     * The sprite's normal map, bound on the second texture unit while the shader engine draws with
     * several textures (IndexedDrawer, TextureUtils.setTextureFiltering); none unless it loads one.
     */
    @Nullable
    public AbstractTexture normalMap;
    /** The sprite's specular map, bound on the fourth texture unit in the same way. */
    @Nullable
    public AbstractTexture specularMap;

    protected AtlasSprite(MaterialTexture atlas, SpriteInfo info, int mipLevel, int atlasWidth, int atlasHeight, int x, int y, NativeImageBuffer image) {
        this.atlas = atlas;
        this.info = info;
        this.tileWidth = info.getWidth();
        this.tileHeight = info.getHeight();
        this.maxMipLevel = mipLevel;
        this.x = x;
        this.y = y;
        this.u0 = (float)x / (float)atlasWidth;
        this.u1 = (float)(x + this.tileWidth) / (float)atlasWidth;
        this.v0 = (float)y / (float)atlasHeight;
        this.v1 = (float)(y + this.tileHeight) / (float)atlasHeight;
        this.images = TextureUtils.buildMipChain(image, mipLevel);
    }

    public ResourceLocation getName() {
        return this.info.getName();
    }

    public MaterialTexture getAtlas() {
        return this.atlas;
    }

    /** The atlas texture the sprite lives in, as getAtlas. */
    public MaterialTexture getTexture() {
        return this.atlas;
    }

    /** Binds the sprite's atlas before the quads drawn with this sprite (IndexedDrawer). */
    public void setup() {
        this.atlas.bind();
    }

    // What the shader engine's debug label records for a draw of this sprite (DebugLabels.update):
    // plain picks, as the code names none: its index, its atlas, its width and its name.
    public int getMode() {
        return this.index;
    }

    public Object getFormat() {
        return this.atlas.getLocation();
    }

    public int getStride() {
        return this.tileWidth;
    }

    public Object getLabel() {
        return this.getName();
    }

    public int getWidth() {
        return this.tileWidth;
    }

    public int getHeight() {
        return this.tileHeight;
    }

    public float getU0() {
        return this.u0;
    }

    public float getU1() {
        return this.u1;
    }

    public float getV0() {
        return this.v0;
    }

    public float getV1() {
        return this.v1;
    }

    public float getMinU() {
        return this.u0;
    }

    public float getMaxU() {
        return this.u1;
    }

    public float getMinV() {
        return this.v0;
    }

    public float getMaxV() {
        return this.v1;
    }

    public float minU() {
        return this.u0;
    }

    public float maxU() {
        return this.u1;
    }

    public float minV() {
        return this.v0;
    }

    public float maxV() {
        return this.v1;
    }

    /**
     * Sprite pixels (0 to 16 across the sprite) to atlas U; 8 gives the middle of the span.
     */
    public float getU(double u) {
        return this.u0 + (this.u1 - this.u0) * (float)u / 16.0F;
    }

    public float getV(double v) {
        return this.v0 + (this.v1 - this.v0) * (float)v / 16.0F;
    }

    /**
     * The buffer with its texture coordinates mapped into this sprite's part of the atlas
     * (ScaledVertexConsumer), for models drawn with 0..1 coordinates.
     */
    public BufferBuilder wrap(BufferBuilder buffer) {
        return new ScaledVertexConsumer(buffer, this);
    }

    public float getInterpolatedU(float u) {
        return this.getU(u);
    }

    public float getInterpolatedV(float v) {
        return this.getV(v);
    }

    public float scaleU(float u) {
        return this.getU(u);
    }

    public float scaleV(float v) {
        return this.getV(v);
    }

    /**
     * Atlas U back to the sprite's own 0 to 1 range, for drawing the sprite from a texture of its
     * own.
     */
    public float mapU(float u) {
        return (u - this.u0) / (this.u1 - this.u0);
    }

    public float mapV(float v) {
        return (v - this.v0) / (this.v1 - this.v0);
    }

    public float remapU(float u) {
        return this.mapU(u);
    }

    public float remapV(float v) {
        return this.mapV(v);
    }

    /**
     * Four atlas pixels relative to the larger atlas side: how far UV edges are pulled toward the
     * middle so that neighbouring sprites do not bleed in.
     */
    public float getUvShrinkFactor() {
        float atlasWidth = (float)this.tileWidth / (this.u1 - this.u0);
        float atlasHeight = (float)this.tileHeight / (this.v1 - this.v0);
        return 4.0F / Math.max(atlasHeight, atlasWidth);
    }

    public float getInterpolationFactor() {
        return this.getUvShrinkFactor();
    }

    /**
     * The frame indices the sprite shows: only 0 unless it is animated.
     */
    public IntStream getLayerIndexes() {
        return this.player != null ? this.player.distinctFrames() : IntStream.of(0);
    }

    /**
     * Frames are laid out in rows in the source image, as many per row as fit its width.
     */
    public boolean isPixelTransparent(int frame, int x, int y) {
        int columns = Math.max(1, this.images[0].getWidth() / this.tileWidth);
        int pixelX = x + frame % columns * this.tileWidth;
        int pixelY = y + frame / columns * this.tileHeight;
        return this.images[0].readAlphaByte(pixelX, pixelY) == 0;
    }

    public boolean isTracked() {
        return this.atlas.isTracking();
    }

    public int getTrackIndex() {
        return this.index;
    }

    public int getTrackingId() {
        return this.index;
    }

    /** The sprite's own index, as getTrackIndex; QuadBuilder keys its per-sprite quad cache by it. */
    public int getIndex() {
        return this.index;
    }

    /**
     * Uploads the frame at (frameX, frameY) of the source image into this sprite's place in the
     * atlas, for mip levels 0 to levels; each level halves positions and sizes.
     */
    public void setOffset(int frameX, int frameY, int levels) {
        for (int level = 0; level <= levels && level < this.images.length; ++level) {
            this.images[level].uploadTextureAt(level, this.x >> level, this.y >> level, frameX >> level, frameY >> level, this.tileWidth >> level, this.tileHeight >> level, this.images.length > 1, false);
        }
    }

    @Override
    public void close() {
        for (NativeImageBuffer image : this.images) {
            if (image != null) {
                image.close();
            }
        }
        if (this.player != null) {
            this.player.close();
        }
    }

    @Override
    public String toString() {
        return "sprite{x=" + this.x + ", y=" + this.y + ", size=" + this.tileWidth + "x" + this.tileHeight + ", u=" + this.u0 + "-" + this.u1 + ", v=" + this.v0 + "-" + this.v1 + ", info=" + this.info + "}";
    }
}
