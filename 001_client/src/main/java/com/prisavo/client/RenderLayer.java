package com.prisavo.client;

/**
 * The block layers a region node remaps blocks between (RegionNode.remapState) and whose builder
 * states it records after a compile (RegionNode.applyStates). With mipmaps on, PRIMARY blocks move
 * to SECONDARY; with them off, SECONDARY folds back into PRIMARY.
 */
public final class RenderLayer {
    /** Cut-out without mipmaps. */
    public static final BlockRenderType PRIMARY = BlockRenderType.getCutout();
    /** Cut-out with mipmaps. */
    public static final BlockRenderType SECONDARY = BlockRenderType.getCutoutMipped();
    /**
     * The solid layer: with the two cut-out layers, the unsorted block layers a layer override
     * can send a block to.
     */
    public static final BlockRenderType TERTIARY = BlockRenderType.getSolid();

    private RenderLayer() {
    }
}
