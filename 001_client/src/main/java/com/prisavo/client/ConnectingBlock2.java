/*
 * Defines a block that links to its four horizontal neighbours, keeping one boolean per side plus
 * a waterlogged flag in its state. The connection is worked out when the block is placed and again
 * in updateShape whenever a horizontal neighbour changes, and both paths decide through
 * shouldConnect. Vertical changes go to the parent class. isSideSolid treats faces between two
 * linked blocks of this kind as solid, and the collision shape comes from RegionOps.zero().
 */
package com.prisavo.client;

public class ConnectingBlock2 extends PipeBlock {
    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(SOUTH, WEST, EAST, NORTH, WATERLOGGED);
    }

    public ConnectingBlock2(BehaviorBuilder properties) {
        super(1.0F, 1.0F, 16.0F, 16.0F, 16.0F, properties);
        // Starts with no side connected and no water, so a state not built through placement shows
        // no links.
        this.setDefaultState(((BlockState)this.stateDefinition.getBaseState().withProperty(SOUTH, false).withProperty(WEST, false).withProperty(NORTH, false).withProperty(EAST, false).withProperty(WATERLOGGED, false)));
    }

    @Override
    public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState blockState2, WorldAccessor2 levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
        // A waterlogged block schedules a water tick on every neighbour update so the water keeps
        // flowing.
        if (((Boolean) blockState.getValue(WATERLOGGED)).booleanValue()) {
            levelAccessor.getBounds().scheduleTick(blockPos, Fluids.water, Fluids.water.getTickDelay(levelAccessor));
        }
        if (direction.getAxis().isHorizontal()) {
            // Only the side facing the changed neighbour is recomputed, and the face tested is the
            // neighbour's face pointing back here; for an east neighbour that is its west face.
            return blockState.withProperty((Property2)HORIZONTAL_DIRECTIONS.get(direction), this.shouldConnect(blockState2, blockState2.isFaceSturdy(levelAccessor, blockPos2, direction.getOpposite())));
        }
        return super.updateShape(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }

    @Override
    public boolean isSideSolid(BlockState blockState, BlockState blockState2, Direction3 direction) {
        // The checks below apply only when the neighbour is this same block; any other neighbour
        // goes straight to the parent.
        if (blockState2.isOf(this)) {
            if (!direction.getAxis().isHorizontal()) {
                // Up and down between two such blocks always count as solid.
                return true;
            }
            // Horizontally, both blocks must link toward each other: this one's east flag and the
            // neighbour's west flag, for example.
            if (((Boolean) blockState.getValue((Property2)HORIZONTAL_DIRECTIONS.get(direction))).booleanValue() && ((Boolean) blockState2.getValue((Property2)HORIZONTAL_DIRECTIONS.get(direction.getOpposite()))).booleanValue()) {
                return true;
            }
        }
        return super.isSideSolid(blockState, blockState2, direction);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState blockPlaceContext) {
        BestPathSearch levelReader = blockPlaceContext.getLevel();
        BlockPos blockPos = blockPlaceContext.getBlockPos();
        FluidState fluid = blockPlaceContext.getLevel().getSnapshot(blockPlaceContext.getBlockPos());
        BlockPos blockPos2 = blockPos.north();
        BlockPos blockPos3 = blockPos.south();
        BlockPos blockPos4 = blockPos.west();
        BlockPos blockPos5 = blockPos.east();
        BlockState blockState = levelReader.getState(blockPos2);
        BlockState blockState2 = levelReader.getState(blockPos3);
        BlockState blockState3 = levelReader.getState(blockPos4);
        BlockState blockState4 = levelReader.getState(blockPos5);
        // Each side checks the opposite face of the neighbour, such as the north neighbour's south
        // face. Waterlogged is set only when the fluid already at the position is water.
        return this.defaultBlockState().withProperty(NORTH, this.shouldConnect(blockState, blockState.isFaceSturdy(levelReader, blockPos2, Direction3.SOUTH))).withProperty(SOUTH, this.shouldConnect(blockState2, blockState2.isFaceSturdy(levelReader, blockPos3, Direction3.NORTH))).withProperty(WEST, this.shouldConnect(blockState3, blockState3.isFaceSturdy(levelReader, blockPos4, Direction3.EAST))).withProperty(EAST, this.shouldConnect(blockState4, blockState4.isFaceSturdy(levelReader, blockPos5, Direction3.WEST))).withProperty(WATERLOGGED, fluid.getBlockType() == Fluids.water);
    }

    @Override
    public VoxelShape getCollisionContext(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos, PredicateHolder collisionContext) {
        return RegionOps.zero();
    }

    public final boolean shouldConnect(BlockState blockState, boolean bl) {
        // Links when the neighbour stops light and offers a sturdy face, is this block type or a
        // subclass, or carries the CONNECTABLE tag. Example: a sturdy face on a block that lets
        // light through gives false unless one of the last two holds.
        if ((!propagatesLight(blockState) && bl) || blockState.getBlock() instanceof ConnectingBlock2 || blockState.is(BlockTags.CONNECTABLE)) {
            return true;
        }
        return false;
    }
}
