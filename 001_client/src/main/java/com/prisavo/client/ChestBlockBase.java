package com.prisavo.client;

import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Base of the chest blocks (LightLevelBlock): the block entity is made by the type the supplier
 * gives, read only when an entity is made, as the types are registered after the blocks. Using
 * the block opens the chest's container and counts the statistic the chest kind names. Its states
 * hold what the chest's users read: where it faces (ChestProperties.FACING, the horizontal facing
 * StructurePiece turns chests by), which half of a double chest it is (ChestProperties.CHEST_TYPE,
 * read by ChestBlockEntity3's open sound and ChestRenderer) and whether it stands in water.
 */
public abstract class ChestBlockBase extends AbstractTileBlock {
    protected final Supplier<BlockEntityType> blockEntityType;

    public ChestBlockBase(BlockBehaviour properties, Supplier<BlockEntityType> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
        this.setChestDefaultState();
    }

    public ChestBlockBase(BehaviorBuilder properties, Supplier<BlockEntityType> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
        this.setChestDefaultState();
    }

    private void setChestDefaultState() {
        // A single chest facing north, dry.
        this.setDefaultState(this.stateDefinition.any().withProperty(ChestProperties.FACING, Direction3.NORTH).withProperty(ChestProperties.CHEST_TYPE, Handedness.SINGLE).withProperty(BlockStateProperties.WATERLOGGED, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(ChestProperties.FACING, ChestProperties.CHEST_TYPE, BlockStateProperties.WATERLOGGED);
    }

    /**
     * Placed facing the player, as a single chest, waterlogged when placed into water.
     */
    @Nullable
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        FluidState fluidState = context.getLevel().getSnapshot(context.getBlockPos());
        return this.defaultBlockState().withProperty(ChestProperties.FACING, context.getSideFacing().getOpposite()).withProperty(BlockStateProperties.WATERLOGGED, fluidState.getBlockType() == Fluids.water);
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        return state.withProperty(ChestProperties.FACING, rotation.rotate(state.getValue(ChestProperties.FACING)));
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        return state.rotate(mirror.rotationFor(state.getValue(ChestProperties.FACING)));
    }

    /** The statistic counted each time a player opens the chest. */
    public abstract StatType getOpenChestStat();

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return this.blockEntityType.get().newBlockEntity(pos, state);
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // The client reports success without touching the container; the server opens it.
        if (level.isClientSide) {
            return ActionResult.SUCCESS;
        }
        BlockEntity entity = level.findEntry(pos);
        if (entity instanceof MenuProvider provider) {
            player.openMenu(provider);
            player.addStat(this.getOpenChestStat());
        }
        return ActionResult.CONSUME;
    }
}
