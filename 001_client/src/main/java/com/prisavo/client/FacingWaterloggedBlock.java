/*
 * Container block with a facing property and a boolean property; newBlockEntity creates a
 * ContainerBlockEntity for it. Interaction, naming on placement and random ticks each look up the
 * block entity at the position and act only when it has the expected type.
 * createBlockStateDefinition registers both properties that the constructor's default state sets.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class FacingWaterloggedBlock extends AbstractTileBlock {

    public static final EnumOptionGroup facing = BlockStateProperties.FACING;
    /**
     * Named waterlogged but bound to BlockStateProperties.OPEN. The default state sets it to
     * false.
     */
    public static final BooleanProperty waterlogged = BlockStateProperties.OPEN;

    @Override
    public BlockState getCloneItemStack(final PositionedState context) {
        // The returned state faces opposite the context's direction; for example, a context
        // direction of NORTH gives SOUTH.
        return defaultBlockState().withProperty(facing, context.getDirection().getOpposite());
    }

    @Override
    public BlockState mirror(final BlockState state, final Rotation3 rotation) {
        // Only facing is rotated; the other property is carried over unchanged.
        return state.withProperty(facing, rotation.rotate(state.getValue(facing)));
    }

    public FacingWaterloggedBlock(final BlockBehaviour properties) {
        super(properties);
        setDefaultState(stateDefinition.any()
                .withProperty(facing, Direction3.NORTH)
                .withProperty(waterlogged, Boolean.FALSE));
    }

    @Override
    public int getSignal(final BlockState blockState, final Level blockAccess, final BlockPos pos) {
        // Signal strength is computed by the shared helper from the block entity at pos.
        return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(blockAccess.findEntry(pos));
    }

    @Override
    public BlockState rotate(final BlockState state, final Mirror mirror) {
        return state.rotate(mirror.rotationFor(state.getValue(facing)));
    }

    @Override
    public void onRemove(final BlockState state, final Level level, final BlockPos pos, final BlockState newState, final boolean isMoving) {
        // Contents drop only when the block's behaviour changes, not when only its properties
        // change. super.onRemove also runs only in that case.
        if (!state.isBehaviour(newState.getBehaviour())) {
            final BlockEntity tile;
            if ((tile = level.findEntry(pos)) instanceof final ItemContainer container) {
                ContainerItemDropper.dropContentsAtPos(level, pos, container);
                level.notifyNeighboursOfNeighbours(pos, this);
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public ActionResult onUse(final BlockState state, final Level level, final BlockPos pos, final Player player,
                                   final HandSlot handSlot, final BlockHitResult hit) {
        // The client returns SUCCESS without touching the block entity. The server opens the menu,
        // awards the stat and alerts allies, and returns CONSUME even when no container is found.
        if (level.isClientSide) {
            return ActionResult.SUCCESS;
        } else {
            final BlockEntity blockEntity;
            if ((blockEntity = level.findEntry(pos)) instanceof final ContainerBlockEntity lockableContainer) {
                player.openMenu(lockableContainer);
                player.awardStat(Stat.interactStat);
                SoldierBrainTasks.pulseNearbyAllies(player, true);
            }
            return ActionResult.CONSUME;
        }
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder builder) {
        // Registers the facing and waterlogged properties used by the constructor's default state
        // and by mirror and rotate.
        builder.add(facing, waterlogged);
    }

    @Override
    public boolean hasAnalogOutputSignal(final BlockState blockState) {
        return true;
    }

    @Override
    public RenderType getRenderType(final BlockState blockState) {
        return RenderType.MODEL;
    }

    @Override
    public void setPlacedBy(final Level worldIn, final BlockPos pos, final BlockState state, @Nullable final LivingEntity entity, final ItemStack stack) {
        final BlockEntity blockEntity;
        // The custom name is copied only when the stack has one and the block entity is a
        // ContainerBlockEntity.
        if (stack.hasCustomHoverName() && (blockEntity = worldIn.findEntry(pos)) instanceof final ContainerBlockEntity lockableContainer) {
            lockableContainer.setCustomName(stack.getHoverName());
        }
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        return new ContainerBlockEntity(blockPos, blockState);
    }

    @Override
    public void randomTick(final BlockState state, final ServerLevel level, final BlockPos pos, final Random rand) {
        final BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof final ContainerBlockEntity container) {
            container.tick();
        }
    }
}
