/*
 * A thin panel mounted on a wall, whose state holds a horizontal FACING and a FILLED flag. Its
 * collision box is looked up per facing and hugs the wall behind it. Placement tries the
 * horizontal directions in the context's order and keeps the first facing whose support check
 * passes, setting FILLED when the spot already holds water. The panel stays only while the block
 * on the side opposite FACING is solid, and becomes air when that check fails on an update from
 * that side. Rotation and mirroring change FACING only, and the description id comes from the
 * block type.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

public final class WallPanel extends AbstractCauldronBlock {
    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    /**
     * Values are in sixteenths of a block, so the panel spans y 4.5 to 12.5 and is 2 units deep.
     */
    public static final float PLATE_HEIGHT = 12.5f;
    public static final float PLATE_BOTTOM = 4.5f;
    public static final float THICKNESS = 2.0f;
    // Thin slab against the wall on the side the panel faces away from
    private static final Map SHAPES_BY_FACING = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, CustomBlock.box(0.0, PLATE_BOTTOM, 14.0, 16.0, PLATE_HEIGHT, 16.0), Direction3.SOUTH, CustomBlock.box(0.0, PLATE_BOTTOM, 0.0, 16.0, PLATE_HEIGHT, THICKNESS), Direction3.EAST, CustomBlock.box(0.0, PLATE_BOTTOM, 0.0, THICKNESS, PLATE_HEIGHT, 16.0), Direction3.WEST, CustomBlock.box(14.0, PLATE_BOTTOM, 0.0, 16.0, PLATE_HEIGHT, 16.0)));

    public WallPanel(BehaviorBuilder pProperties, WoodType pType) {
        super(pProperties, pType);
        this.setDefaultState(this.stateDefinition.getBaseState().withProperty(FACING, Direction3.NORTH).withProperty(FILLED, false));
    }

    @Override
    public boolean isPathfindable(BlockState pState, BlockAccess pLevel, BlockPos pPos) {
        // Support means the neighbour on the side opposite FACING has a solid material.
        return pLevel.getState(pPos.offset(pState.getValue(FACING).getOpposite())).getMaterial().isSolid();
    }

    @Override
    public BlockState rotate(BlockState pState, Mirror pRotation) {
        // The whole state is rotated by the rotation that pRotation gives for the current facing.
        return pState.applyRotation(pRotation.rotationFor(pState.getValue(FACING)));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder pBuilder) {
        pBuilder.add(FACING, FILLED);
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState pContext) {
        BlockState blockstate = this.defaultBlockState();
        FluidState fluidstate = pContext.getLevel().getSnapshot(pContext.getBlockPos());
        Level levelreader = pContext.getLevel();
        BlockPos blockpos = pContext.getBlockPos();
        Direction3[] directions = pContext.getOrderedDirections();

        // Attach to the first horizontal neighbour that can hold the panel
        for (Direction3 direction3 : directions) {
            if (direction3.getAxis().isHorizontal()) {
                // The panel faces away from the neighbour being tried, so that neighbour is the
                // wall behind it.
                Direction3 direction = direction3.getOpposite();
                blockstate = blockstate.withProperty(FACING, direction);
                if (blockstate.isCollisionAllowed(levelreader, blockpos)) {
                    // FILLED is true only when the fluid type at the spot is exactly water.
                    return blockstate.withProperty(FILLED, fluidstate.getType() == Fluids.water);
                }
            }
        }

        // null means no horizontal direction gave a supported facing.
        return null;
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction3 pDirection, BlockState pNeighborState, WorldAccessor2 pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // Only an update from the wall side, whose opposite equals FACING, triggers the support
        // recheck.
        if (pDirection.getOpposite() == pState.getValue(FACING) && !pState.isCollisionAllowed(pLevel, pCurrentPos)) {
            return Blocks2.AIR.defaultBlockState();
        } else {
            return super.updateShape(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
        }
    }

    @Override
    public String getDescriptionId() {
        // Panels share the description id of their block type.
        return this.getBlockType().getDescriptionId();
    }

    @Override
    public BlockState mirror(BlockState pState, Rotation3 pMirror) {
        // FILLED is left as it was.
        return pState.withProperty(FACING, pMirror.rotate(pState.getValue(FACING)));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
        // The cast is needed because the map is declared without type arguments.
        return (VoxelShape)SHAPES_BY_FACING.get(pState.getValue(FACING));
    }
}
