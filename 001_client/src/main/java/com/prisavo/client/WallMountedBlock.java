/*
 * A block that faces one of four directions, has a shape for each facing, and must rest on a wall
 * block. It stays only while the block it faces is the holder; once that neighbour becomes
 * anything else, it turns into the default state of the holder's secondary block at AGE 7.
 * Pick-block gives the supplied item, and rotate and mirror both remap the facing.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Supplier;

public final class WallMountedBlock extends SoilPlant {
    private final AbstractHalfFeature holder;
    public static final EnumOptionGroup facingProperty = FacingBlockBase.facingProperty;
    private final Supplier<? extends ResultSupplier> entitySupplier;
    /**
     * Only four directions have a shape, so getShape returns null for any facing not listed; each
     * box reaches the block edge on its key's side, e.g. SOUTH spans Z 6 to 16 and NORTH Z 0 to
     * 10.
     */
    private static final Map<Direction3, VoxelShape> shapesByFacing = Maps.newEnumMap(ImmutableMap.of(
        Direction3.SOUTH, CustomBlock.box(6.0D, 0.0D, 6.0D, 10.0D, 10.0D, 16.0D),
        Direction3.WEST, CustomBlock.box(0.0D, 0.0D, 6.0D, 10.0D, 10.0D, 10.0D),
        Direction3.NORTH, CustomBlock.box(6.0D, 0.0D, 0.0D, 10.0D, 10.0D, 10.0D),
        Direction3.EAST, CustomBlock.box(6.0D, 0.0D, 6.0D, 16.0D, 10.0D, 10.0D)
    ));
    public static final float offset = 2.0F;

    /**
    * Update the provided state given the provided neighbor direction and neighbor state, returning a new state.
    */
    @Override
    public BlockState updateShape(BlockState stateIn, Direction3 facing, BlockState facingState, WorldAccessor2 worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Only a change on the faced side can detach it; an update from another side, or one where
        // the holder is still present, goes to the parent.
        return !facingState.is(this.holder) && facing == stateIn.getValue(facingProperty) ? this.holder.getSecondary().defaultBlockState().withProperty(AttachedStemBlock.AGE, 7) : super.updateShape(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch source, BlockPos pos, PredicateHolder context) {
        return shapesByFacing.get(state.getValue(facingProperty));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(facingProperty);
    }

    @Override
    public boolean isSupportedBy(BlockState state, BestPathSearch world, BlockPos pos) {
        return state.is(Blocks2.WALL);
    }

    @Override
    public BlockState rotate(BlockState state, Mirror rot) {
        return state.rotate(rot.rotationFor(state.getValue(facingProperty)));
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch world, BlockPos pos, BlockState state) {
        // The supplier is queried on each call, so the item is resolved when picked rather than
        // when the block is built.
        return new ItemStack(entitySupplier.get());
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirrorIn) {
        return state.withProperty(facingProperty, mirrorIn.rotate(state.getValue(facingProperty)));
    }

    public WallMountedBlock(AbstractHalfFeature holder, Supplier<? extends ResultSupplier> supplier, BlockBehaviour properties) {
        super(properties);
        // New states face NORTH until placement changes them.
        this.setDefaultState(this.stateDefinition.any().withProperty(facingProperty, Direction3.NORTH));
        this.holder = holder;
        this.entitySupplier = supplier;
    }
}
