/*
 * A 256 by 256 texture, RGBA when built for screens and RGB otherwise, whose AtlasNode tree hands
 * out rectangular regions. getSprite places an input in a free region and returns a QuadRenderer
 * carrying the region's texture coordinates and one of two render-type sets picked at
 * construction.
 */
package com.prisavo.client;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TextureSprite extends AbstractTexture {
    private static final int TEXTURE_SIZE = 256;
    private final AtlasNode sourceRegion;
    private final ResourceLocation textureSource;
    private final BlockRenderType uvFront;
    private final BlockRenderType uvBack;
    private final BlockRenderType uvSide;
    private final boolean isWide;

    @Nullable
    public QuadRenderer getSprite(LevelProgressSource effects) {
        // Inputs whose isEnabled value differs from this sprite's mode get null.
        if (effects.isEnabled() != this.isWide) {return null;}
        AtlasNode slot = this.sourceRegion.insert(effects);
        // A null slot means no free region fits, and null is returned in that case.
        if (slot != null) {
            this.bind();
            effects.setProgress(slot.x, slot.y);
            float width = (float) TEXTURE_SIZE;
            float height = (float) TEXTURE_SIZE;
            // Edges are pulled in by 0.01 pixel before dividing by 256; for example, slot x 16
            // with getXp() 8 gives u from 16.01/256 to 23.99/256.
            float halfPixel = 0.01F;
            return new QuadRenderer(this.uvSide, this.uvFront, this.uvBack, ((float) slot.x + halfPixel) / width, ((float) slot.x - halfPixel + (float) effects.getXp()) / width, ((float) slot.y + halfPixel) / height, ((float) slot.y - halfPixel + (float) effects.getLevel()) / height, effects.getBaseValue(), effects.getMaxValue(), effects.getBaseSpeed(), effects.getLevelValue());
        }
        return null;
    }

    public ResourceLocation getTexture() {
        return this.textureSource;
    }

    public TextureSprite(ResourceLocation src, boolean forScreen) {
        this.textureSource = src;
        this.isWide = forScreen;
        this.sourceRegion = new AtlasNode(0, 0, 256, 256);
        TextureUtil2.uploadTextureImage(forScreen ? PixelFormat.RGBA : PixelFormat.RGB, this.getId(), 256, 256);
        this.uvSide = forScreen ? BlockRenderType.getText(src) : BlockRenderType.getTextIntensity(src);
        this.uvFront = forScreen ? BlockRenderType.getTextSeeThrough(src) : BlockRenderType.getTextIntensitySeeThrough(src);
        this.uvBack = forScreen ? BlockRenderType.getTextPolygonOffset(src) : BlockRenderType.getTextIntensityPolygonOffset(src);
    }

    @Override
    public void load(@Nonnull ResourceIndex manager) {
    }

    @Override
    public void close() {
        this.releaseId();
    }
}
