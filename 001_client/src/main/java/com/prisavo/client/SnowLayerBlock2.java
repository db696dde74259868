package com.prisavo.client;

public final class SnowLayerBlock2
extends FarmlandCropBlock {

    private static final VoxelShape[] SHAPES_BY_LAYER = new VoxelShape[]{CustomBlock.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 4.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 5.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 6.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 7.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 9.0, 16.0)};

    @Override
    public Item getBlockType() {
        return Items.CROP_ITEM;
    }

    public SnowLayerBlock2(BlockBehaviour settings) {
        super(settings);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        // The age value indexes the shapes directly, so it must be 0 to 7. Those values give
        // heights of 2 to 9 pixels.
        return SHAPES_BY_LAYER[(Integer)state.getValue(this.getAgeProperty())];
    }
}
