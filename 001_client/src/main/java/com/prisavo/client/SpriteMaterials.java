package com.prisavo.client;

/**
 * The block-atlas sprites the fluid renderer draws with beside the still fluids' own block
 * sprites: flowing lava, flowing water, the overlay drawn on water seen against a block, and the
 * water surface drawn over the screen at the surface. The code gives no sprite names; they are
 * plain ones of the client's own.
 */
public final class SpriteMaterials {
    public static final MaterialKey lavaFlow = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("fluid/lava_flowing"));
    public static final MaterialKey waterFlow = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("fluid/water_flowing"));
    public static final MaterialKey waterOverlay = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("fluid/water_overlay"));
    public static final MaterialKey surfaceMaterial = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("fluid/water_surface"));

    private SpriteMaterials() {
    }
}
