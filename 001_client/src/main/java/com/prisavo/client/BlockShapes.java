package com.prisavo.client;

/**
 * Shapes the mobs measure themselves against.
 */
public final class BlockShapes {
    // The low shape: the lower half of a block, a plain height since the code gives none. A
    // swimming mob whose feet are above its top counts as being at the surface.
    public static final VoxelShape lowShape = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);

    private BlockShapes() {
    }
}
