/*
 * A block whose outline is a 4-by-4 bar, on the 0-to-16 pixel grid of one block, running along the
 * axis of its material2 direction; it is never pathfindable, and its rotate and mirror hooks
 * rewrite that direction.
 */
package com.prisavo.client;

public class HorizontalShapeBlock extends AbstractMaterialBlock {
    /**
     * A vertical post from 6 to 10 on x and z, spanning the full height.
     */
    public final static VoxelShape CENTER_BOX = CustomBlock.box(6.0, 0.0, 6.0, 10.0, 16.0, 10.0);
    public final static VoxelShape NORTH_BOX = CustomBlock.box(6.0, 6.0, 0.0, 10.0, 10.0, 16.0);
    public final static VoxelShape WEST_BOX = CustomBlock.box(0.0, 6.0, 6.0, 16.0, 10.0, 10.0);
    public static final float DEPTH = 10.0f;
    public static final float WIDTH = 6.0f;

    public HorizontalShapeBlock(BehaviorBuilder settings) {
        super(settings);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        // Z picks NORTH_BOX and Y picks CENTER_BOX; every other axis, here X, falls through to
        // WEST_BOX.
        switch (((Direction3) state.getValue(material2)).getAxis()) {
            case Z: {
                return NORTH_BOX;
            }
            case Y: {
                return CENTER_BOX;
            }
        }
        return WEST_BOX;
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium type) {
        return false;
    }

    @Override
    public BlockState rotate(BlockState state, Mirror rotation) {
        return state.withProperty(material2, rotation.mirrorFace((Direction3) state.getValue(material2)));
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        return state.withProperty(material2, mirror.rotate((Direction3) state.getValue(material2)));
    }
}
