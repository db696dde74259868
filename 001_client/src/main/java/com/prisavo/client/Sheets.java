package com.prisavo.client;

/**
 * The render types that draw block-entity models and block models of entities from sprites of the
 * block atlas. The client stitches every such sprite into that one atlas, so the bed sheet draws
 * like the solid block sheet. Each type is built once; ending a batch by one of them ends the
 * batch the renderers filled through the same instance.
 */
public final class Sheets {
    private static final BlockRenderType SOLID_BLOCK_SHEET = BlockRenderType.entitySolid(MaterialTexture.BLOCKS);
    private static final BlockRenderType CUTOUT_BLOCK_SHEET = BlockRenderType.getEntityCutout(MaterialTexture.BLOCKS);
    private static final BlockRenderType SHULKER_BOX_SHEET = BlockRenderType.getEntityCutoutNoCull(MaterialTexture.BLOCKS);
    private static final BlockRenderType BANNER_SHEET = BlockRenderType.getEntityNoOutline(MaterialTexture.BLOCKS);
    private static final BlockRenderType TRANSLUCENT_CULL_BLOCK_SHEET = BlockRenderType.getItemEntityTranslucentCull(MaterialTexture.BLOCKS);

    /**
     * The sprite under a banner's patterns (the loom's preview draws with it). The code gives no
     * sprite name; it is a plain one of the client's own, in the block atlas.
     */
    public static final MaterialKey BANNER_BASE = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("entity/banner/base"));

    private Sheets() {
    }

    public static BlockRenderType solidBlockSheet() {
        return SOLID_BLOCK_SHEET;
    }

    public static BlockRenderType cutoutBlockSheet() {
        return CUTOUT_BLOCK_SHEET;
    }

    public static BlockRenderType bedSheet() {
        return SOLID_BLOCK_SHEET;
    }

    public static BlockRenderType shulkerBoxSheet() {
        return SHULKER_BOX_SHEET;
    }

    /**
     * Signs are drawn from both sides, like shulker boxes, so they share that sheet.
     */
    public static BlockRenderType signSheet() {
        return SHULKER_BOX_SHEET;
    }

    public static BlockRenderType chestSheet() {
        return CUTOUT_BLOCK_SHEET;
    }

    /**
     * Banners and shields are drawn without an outline; they share one sheet.
     */
    public static BlockRenderType bannerSheet() {
        return BANNER_SHEET;
    }

    public static BlockRenderType shieldSheet() {
        return BANNER_SHEET;
    }

    public static BlockRenderType translucentCullBlockSheet() {
        return TRANSLUCENT_CULL_BLOCK_SHEET;
    }

    /**
     * The leash render type, under the name the item frame renderer asks for it by.
     */
    public static BlockRenderType leash() {
        return BlockRenderType.getLeash();
    }
}
