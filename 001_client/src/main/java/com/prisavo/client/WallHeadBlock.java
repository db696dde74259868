package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Horizontal-facing block whose 8-unit cube sits against the side opposite FACING. NORTH gives z
 * 8..16.
 */
public class WallHeadBlock extends AbstractEntityBlock {

    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    /**
     * Only horizontal facings have a shape; placement here only ever sets horizontal ones.
     */
    private static final Map<Direction3, VoxelShape> SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction3.NORTH, CustomBlock.box(4.0D, 4.0D, 8.0D, 12.0D, 12.0D, 16.0D),
                Direction3.SOUTH, CustomBlock.box(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 8.0D),
                Direction3.EAST, CustomBlock.box(0.0D, 4.0D, 4.0D, 8.0D, 12.0D, 12.0D),
                Direction3.WEST, CustomBlock.box(8.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D)));

    @Override
    public String getDescriptionId() {
        return this.getBlockType().getDescriptionId();
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        return state.withProperty(FACING, rotation.rotate((Direction3) state.getValue(FACING)));
    }

    public WallHeadBlock(HeadType type, BehaviorBuilder properties) {
        super(type, properties);
        this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(FACING, Direction3.NORTH));
    }

    /** A wall head with the properties of another block (BehaviorBuilder.copyOf). */
    public WallHeadBlock(HeadType type, BlockBehaviour copyFrom) {
        this(type, BehaviorBuilder.copyOf(copyFrom));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirrorIn) {
        return state.rotate(mirrorIn.rotationFor((Direction3) state.getValue(FACING)));
    }

    /**
     * Facing is set opposite each horizontal direction in order. The first direction whose next
     * block cannot be replaced is kept; null if there is none.
     */
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockState stateForPlacement = this.defaultBlockState();
        BestPathSearch level = context.getLevel();
        BlockPos pos = context.getBlockPos();
        Direction3[] directions = context.getOrderedDirections();

        Direction3 nearestLookingDirection;

        for (int i = 0; i < directions.length; ++i) {
            nearestLookingDirection = directions[i];
            if (nearestLookingDirection.getAxis().isHorizontal()) {
                Direction3 direction = nearestLookingDirection.getOpposite();
                stateForPlacement = stateForPlacement.withProperty(FACING, direction);
                if (!level.getState(pos.offset(nearestLookingDirection)).isValidFluid(context)) {
                    return stateForPlacement;
                }
            }
        }

        return null;
    }

}
