/*
 * A plant-like block whose outline spans 2 to 14 on x and z and 0 to 13 on y, reporting the XZ
 * render shape. It also accepts soil-tagged blocks or the soil block as support.
 */
package com.prisavo.client;

public final class PostBlock extends SoilPlant {

    public static final VoxelShape SHAPE = CustomBlock.box(2D, 0D, 2D, 14D, 13D, 14D);

    /**
     * 16 × 0.375 = 6.0.
     */
    public static final float SPACING = 16f * 0.375f;

    @Override
    public AxisMode getRenderShape() {
        return AxisMode.XZ;
    }

    public PostBlock(final BlockBehaviour properties) {
        super(properties);
    }

    @Override
    public boolean isSupportedBy(final BlockState state, final BestPathSearch level, final BlockPos pos) {
        // Either soil check succeeds before the parent rule is consulted.
        return state.is(BlockTags.SOIL_TAG)
                || state.isOf(Blocks.SOIL_BLOCK)
                || super.isSupportedBy(state, level, pos);
    }

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos,
                               final PredicateHolder context) {
        return SHAPE;
    }
}
