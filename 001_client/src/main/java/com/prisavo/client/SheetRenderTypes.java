package com.prisavo.client;

/**
 * The render types that draw block models of items and moving blocks on the block atlas: the
 * translucent block sheet, the translucent item sheet and the cutout block sheet. Each is built
 * once, so callers get the same instance every time.
 */
public final class SheetRenderTypes {
    private static final BlockRenderType TRANSLUCENT_BLOCK = BlockRenderType.getEntityTranslucentCull(MaterialTexture.BLOCK_ATLAS);
    private static final BlockRenderType TRANSLUCENT_ITEM = BlockRenderType.getItemEntityTranslucentCull(MaterialTexture.BLOCK_ATLAS);
    private static final BlockRenderType CUTOUT_BLOCK = BlockRenderType.getEntityCutout(MaterialTexture.BLOCK_ATLAS);

    private SheetRenderTypes() {
    }

    public static BlockRenderType getTranslucentBlock() {
        return TRANSLUCENT_BLOCK;
    }

    public static BlockRenderType getTranslucentItem() {
        return TRANSLUCENT_ITEM;
    }

    public static BlockRenderType getCutoutBlock() {
        return CUTOUT_BLOCK;
    }
}
