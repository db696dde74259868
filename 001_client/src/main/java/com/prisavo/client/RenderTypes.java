package com.prisavo.client;

/**
 * The render types that draw from the block atlas: the chunk layers, the line types, and the
 * entity types bound to the atlas (used for fire and for blocks drawn as entities).
 */
public final class RenderTypes {
    private RenderTypes() {
    }

    public static BlockRenderType solid() {
        return BlockRenderType.getSolid();
    }

    public static BlockRenderType cutout() {
        return BlockRenderType.getCutout();
    }

    public static BlockRenderType cutoutMipped() {
        return BlockRenderType.getCutoutMipped();
    }

    public static BlockRenderType translucent() {
        return BlockRenderType.getTranslucent();
    }

    public static BlockRenderType tripwire() {
        return BlockRenderType.getTripwire();
    }

    public static BlockRenderType lines() {
        return BlockRenderType.getLines();
    }

    public static BlockRenderType leash() {
        return BlockRenderType.getLeash();
    }

    public static BlockRenderType entityTranslucent() {
        return BlockRenderType.getEntityTranslucentCull(MaterialTexture.BLOCK_ATLAS);
    }

    public static BlockRenderType entityCutout() {
        return BlockRenderType.getEntityCutout(MaterialTexture.BLOCK_ATLAS);
    }

    /**
     * Fire is drawn from its block atlas sprites, cut out like the other atlas entities.
     */
    public static BlockRenderType fire() {
        return entityCutout();
    }
}
