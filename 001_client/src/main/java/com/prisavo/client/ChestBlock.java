package com.prisavo.client;

import javax.annotation.Nullable;

public final class ChestBlock extends AbstractTileBlock implements TrapdoorBehavior {

    /**
     * OPEN reuses the WATERLOGGED property. When true, the block reports a water source fluid
     * state and schedules water ticks on every neighbour update.
     */
    public static final BooleanProperty OPEN = BlockStateProperties.WATERLOGGED;
    /**
     * A 6x6x6 cube centred in the block.
     */
    public static final VoxelShape SHAPE = CustomBlock.box(5.0, 5.0, 5.0, 11.0, 11.0, 11.0);
    private static final int TICK_DELAY = 3;
    /**
     * The half of a double chest (ChestBlockEntity3's open sound reads it); the same property as
     * ChestProperties.CHEST_TYPE.
     */
    public static final EnumProperty<Handedness> TYPE = ChestProperties.CHEST_TYPE;

    /**
     * The side the other half of a double chest sits on: the halves stand side by side across
     * the facing, a LEFT half has its partner clockwise of the facing, a RIGHT half counter-clockwise.
     */
    public static Direction3 getConnectedDirection(BlockState state) {
        Direction3 facing = (Direction3) state.getValue(ChestProperties.FACING);
        return state.getValue(TYPE) == Handedness.LEFT ? facing.rotateY() : facing.rotateYCounterClockwise();
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(OPEN);
    }

    @Override
    public FluidState getBlockSupportShape(BlockState blockState) {
        if (blockState.getValue(OPEN).booleanValue()) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(blockState);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new GuardianBoss(blockPos, blockState);
    }

    @Override
    public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState blockState2, WorldAccessor2 levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
        if (blockState.getValue(OPEN).booleanValue()) {
            levelAccessor.getBounds().scheduleTick(blockPos, Fluids.water, Fluids.water.getTickDelay(levelAccessor));
        }
        return super.updateShape(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }

    @Nullable
    @Override
    public BlockState getCloneItemStack(PositionedState blockPlaceContext) {
        FluidState fluidState = blockPlaceContext.getLevel().getSnapshot(blockPlaceContext.getBlockPos());
        // Placed open only when the fluid there matches the water tag and getLightEmission()
        // returns 8.
        return this.defaultBlockState().withProperty(OPEN, fluidState.isPathfindable(FluidTags.water) && fluidState.getLightEmission() == 8);
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos, PredicateHolder collisionContext) {
        return SHAPE;
    }

    public ChestBlock(BlockBehaviour blockBehaviour) {
        super(blockBehaviour);
        // The default state is open.
        this.setDefaultState(this.stateDefinition.getAnyState().withProperty(OPEN, true));
    }

    @Override
    public RenderType getRenderType(BlockState blockState) {
        return RenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public boolean isPathfindableBy(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos, TravelMedium type) {
        return false;
    }

    @Nullable
    @Override
    public QuadAction getTicker(final Level level, final BlockState blockState, final BlockEntityType blockEntityType) {
        // Picks the client or server tick for the CONDUIT block entity type, depending on which
        // side the level is.
        return (QuadAction)(level.isClientSide ? ChestBlock.getBlockEntityIfSide(blockEntityType, BlockEntityType.CONDUIT, (world, pos, state, be) -> GuardianBoss.clientTick(world, pos, state, (GuardianBoss) be)) : ChestBlock.getBlockEntityIfSide(blockEntityType, BlockEntityType.CONDUIT, (world, pos, state, be) -> GuardianBoss.serverTick(world, pos, state, (GuardianBoss) be)));
    }

    /**
     * Hands the block entity at the position to the operations (finish), or their empty value
     * when there is none. This block has no double form, so there is never a pair to combine.
     */
    public ResultMapper combine(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        return operations -> {
            BlockEntity blockEntity = level.findEntry(pos);
            return blockEntity != null ? operations.finish(blockEntity) : operations.empty();
        };
    }

    /**
     * The container a hopper sees at the position: the block entity there when it holds items.
     * This block has no double form, so there is no neighbour to join and nothing can block it.
     */
    @Nullable
    public static ItemContainer getBlockContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        BlockEntity blockEntity = level.findEntry(pos);
        return blockEntity instanceof ItemContainer ? (ItemContainer) blockEntity : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos blockPos, BlockState blockState, @Nullable LivingEntity livingEntity, ItemStack itemStack) {
        BlockEntity blockEntity;
        // The custom name is copied only when the block entity there is a BeaconBlockEntity.
        if (itemStack.hasCustomHoverName() && (blockEntity = level.findEntry(blockPos)) instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity)blockEntity).setCustomName(itemStack.getHoverName());
        }
    }
}
