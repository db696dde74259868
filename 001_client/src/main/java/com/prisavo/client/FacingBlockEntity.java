/*
 * Base for a container block with a FACING value and an OPEN flag, where OPEN is backed by the LIT
 * property; its block entity is handled as an AbstractFurnace. Use happens on the server: onUse
 * hands the click to the subclass's useBlock. Ticking calls AbstractFurnace.serverTick, removal
 * spills the contents and awards recipes, and the analog signal is read from the block entity.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class FacingBlockEntity extends AbstractTileBlock {
    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    public static final BooleanProperty OPEN = BlockStateProperties.LIT;

    @Nullable
    public static QuadAction createBlockEntityTicker(Level level, BlockEntityType type, BlockEntityType expectedType) {
        // Returns null on the client, so no ticker runs there. On the server, the lambda casts the
        // entity to AbstractFurnace before ticking.
        return level.isClientSide ? null : getBlockEntityIfSide(type, expectedType, (world, pos, state, be) -> AbstractFurnace.serverTick(world, pos, state, (AbstractFurnace) be));
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity marker, ItemStack stack) {
        // Only an item with a custom hover name passes that name on, and only to an
        // AbstractFurnace block entity.
        if (stack.hasCustomHoverName()) {
            BlockEntity blockEntity = level.findEntry(pos);
            if (blockEntity instanceof AbstractFurnace)
                ((AbstractFurnace) blockEntity).setCustomName(stack.getHoverName());
        }
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        return state.rotate(mirror.rotationFor((Direction3) state.getValue(FACING)));
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    public FacingBlockEntity(BehaviorBuilder properties) {
        super(properties);
        // The default state faces NORTH with OPEN set to false.
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(OPEN, false));
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the block type changes. A state change within the same block skips the
        // drops and skips super.onRemove.
        if (!state.is(newState.getBlock())) {
            BlockEntity blockEntity = level.findEntry(pos);
            if (blockEntity instanceof AbstractFurnace) {
                // Dropping contents and awarding recipes happen only on a server level. The
                // neighbour update still runs on both sides.
                if (level instanceof ServerLevel) {
                    ContainerItemDropper.dropContentsAtPos(level, pos, (AbstractFurnace) blockEntity);
                    ((AbstractFurnace) blockEntity).getRecipesToAward((ServerLevel) level, Vector3.ofBlockCenter(pos));
                }
                level.notifyNeighboursOfNeighbours(pos, this);
            }
            super.onRemove(state, level, pos, newState, moved);
        }
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(level.findEntry(pos));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, OPEN);
    }

    @Override
    public RenderType getRenderType(BlockState state) {return RenderType.MODEL;}

    public abstract void useBlock(Level level, BlockPos from, Player argon);

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // The returned state faces opposite the side that the context reports.
        return this.defaultBlockState().withProperty(FACING, context.getSideFacing().getOpposite());
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        return state.withProperty(FACING, rotation.rotate((Direction3) state.getValue(FACING)));
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // The client reports success without acting; the server runs useBlock and returns CONSUME.
        if (level.isClientSide)
            return ActionResult.SUCCESS;
        this.useBlock(level, pos, player);
        return ActionResult.CONSUME;
    }

}
