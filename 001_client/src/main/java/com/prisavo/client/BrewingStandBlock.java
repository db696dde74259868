/*
 * Defines a block backed by a Hopper block entity. newBlockEntity creates it, getTicker ticks it
 * only on the server, onUse opens it as a menu, onExplode hands it the entity, and onRemove drops
 * its contents when the block becomes a different block. The state holds a direction from
 * FACING_DIR and the boolean FACING. updateBrewingState keeps FACING true exactly while no
 * neighbour supplies a redstone signal. Both shape methods pick one of the precomputed VoxelShapes
 * by that direction.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class BrewingStandBlock extends AbstractTileBlock {
    /**
     * Stays true while no neighbour powers the block (see updateBrewingState) and defaults to
     * true.
     */
    public static final BooleanProperty FACING = BlockStateProperties.ENABLED;
    /**
     * Direction of the block. Placement stores DOWN for either vertical face, so UP is never
     * chosen here.
     */
    public static final EnumOptionGroup FACING_DIR = BlockStateProperties.FACING_NOT_UP;
    /**
     * Box coordinates are in sixteenths of a block: BOWL covers the full footprint from y 10 to
     * 16, and ROD is an 8x6x8 column below it.
     */
    private static final VoxelShape BOWL = CustomBlock.box(0.0, 10.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape ROD = CustomBlock.box(4.0, 4.0, 4.0, 12.0, 10.0, 12.0);
    private static final VoxelShape STAND = RegionOps.union(ROD, BOWL);
    /**
     * ONLY_FIRST keeps what lies in STAND but not in INNER_BOX, which hollows out the combined
     * shape.
     */
    private static final VoxelShape CORE = RegionOps.combineAndOptimize(STAND, BeeHitboxProvider.INNER_BOX, BoolOp.ONLY_FIRST);
    /**
     * Adds a 4x4x4 spout centred under the core, from y 0 to 4.
     */
    private static final VoxelShape FOOT_SHAPE = RegionOps.union(CORE, CustomBlock.box(6.0, 0.0, 6.0, 10.0, 4.0, 10.0));
    /**
     * Each arm shape adds a 4x4x4 spout at y 4 to 8 that reaches the edge on its own side, for
     * example x 12 to 16 for east.
     */
    private static final VoxelShape EAST_ARM = RegionOps.union(CORE, CustomBlock.box(12.0, 4.0, 6.0, 16.0, 8.0, 10.0));
    private static final VoxelShape WEST_ARM = RegionOps.union(CORE, CustomBlock.box(0.0, 4.0, 6.0, 4.0, 8.0, 10.0));
    private static final VoxelShape SOUTH_ARM = RegionOps.union(CORE, CustomBlock.box(6.0, 4.0, 12.0, 10.0, 8.0, 16.0));
    private static final VoxelShape NORTH_ARM = RegionOps.union(CORE, CustomBlock.box(6.0, 4.0, 0.0, 10.0, 8.0, 4.0));
    private static final VoxelShape BASE = BeeHitboxProvider.INNER_BOX;
    /**
     * Each leg shape is INNER_BOX plus a 4-wide, 2-tall nub at y 8 to 10 on that side.
     */
    private static final VoxelShape NORTH_LEG = RegionOps.union(BeeHitboxProvider.INNER_BOX, CustomBlock.box(6.0, 8.0, 0.0, 10.0, 10.0, 4.0));
    private static final VoxelShape SOUTH_LEG = RegionOps.union(BeeHitboxProvider.INNER_BOX, CustomBlock.box(6.0, 8.0, 12.0, 10.0, 10.0, 16.0));
    private static final VoxelShape WEST_LEG = RegionOps.union(BeeHitboxProvider.INNER_BOX, CustomBlock.box(0.0, 8.0, 6.0, 4.0, 10.0, 10.0));
    private static final VoxelShape EAST_LEG = RegionOps.union(BeeHitboxProvider.INNER_BOX, CustomBlock.box(12.0, 8.0, 6.0, 16.0, 10.0, 10.0));

    @Override
    public RenderType getRenderType(BlockState state) {return RenderType.MODEL;}

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // The client only reports SUCCESS. The server returns CONSUME even when no Hopper is
        // present, and the stat is awarded only when the menu is opened.
        if (level.isClientSide) {return ActionResult.SUCCESS;} else {
            BlockEntity blockentity = level.findEntry(pos);
            if (blockentity instanceof Hopper) {
                player.openMenu((Hopper) blockentity);
                player.awardStat(Stat.INSPECT_HOPPER);
            }
            return ActionResult.CONSUME;
        }
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
        BlockEntity tile = level.findEntry(pos);
        if (tile instanceof Hopper) {Hopper.entityInside(level, pos, state, entity, (Hopper) tile);}
    }

    private void updateBrewingState(Level level, BlockPos pos, BlockState state) {
        // The value is inverted: it is true when no neighbour gives a signal, and FACING stores
        // exactly this value.
        boolean hasSignal = !level.hasNeighborSignal(pos);
        // The block is written only when the stored value differs, so a neighbour change that
        // leaves power unchanged sets nothing.
        if (hasSignal != (Boolean) state.getValue(FACING)) {level.setBlock(pos, state.withProperty(FACING, hasSignal), 4);}
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The check runs only when the previous state belonged to another block, not when this
        // block merely changes its properties.
        if (!oldState.isBehaviour(state.getBehaviour())) {this.updateBrewingState(level, pos, state);}
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(level.findEntry(pos));}

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {builder.add(FACING_DIR, FACING);}

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (stack.hasCustomHoverName()) {
            BlockEntity tile = level.findEntry(pos);
            if (tile instanceof Hopper) {((Hopper) tile).setCustomName(stack.getHoverName());}
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents are dropped and neighbours notified only when the block itself changes.
        // super.onRemove also runs only in that case.
        if (!state.isBehaviour(newState.getBehaviour())) {
            BlockEntity blockentity = level.findEntry(pos);
            if (blockentity instanceof Hopper) {
                ContainerItemDropper.dropContentsAtPos(level, pos, (Hopper) blockentity);
                level.notifyNeighboursOfNeighbours(pos, this);
            }

            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock block, BlockPos fromPos, boolean isMoving) {this.updateBrewingState(level, pos, state);}

    @Override
    @Nullable
    public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
        // Clients get no ticker. The server passes a lambda that casts the block entity to Hopper
        // and calls Hopper.tick, gated by getBlockEntityIfSide on the HOPPER type.
        if (level.isClientSide) {return null;} else {
            return getBlockEntityIfSide(type, BlockEntityType.HOPPER, (_level, _blockPos, _blockState, brewingStandBlockEntity) -> Hopper.tick(_level, _blockPos, _blockState, (Hopper) brewingStandBlockEntity));
        }
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch search, BlockPos pos, TravelMedium medium) {return false;}

    @Override
    public VoxelShape getDrops(BlockState state, BestPathSearch search, BlockPos pos) {
        // DOWN gives the bare INNER_BOX (BASE), each horizontal direction adds its leg, and the
        // default covers any other value.
        switch ((Direction3) state.getValue(FACING_DIR)) {
            case DOWN:
                return BASE;
            case NORTH: 
                return NORTH_LEG;
            case SOUTH: 
                return SOUTH_LEG;
            case EAST: 
                return EAST_LEG;
            case WEST: 
                return WEST_LEG;
            default: 
                return BeeHitboxProvider.INNER_BOX;
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch search, BlockPos pos, PredicateHolder context) {
        // These shapes match getDrops by direction but use the hollowed CORE with a spout instead
        // of INNER_BOX.
        switch ((Direction3) state.getValue(FACING_DIR)) {
            case NORTH: 
                return NORTH_ARM;
            case SOUTH: 
                return SOUTH_ARM;
            case EAST: 
                return EAST_ARM;
            case WEST: 
                return WEST_ARM;
            case DOWN:
                return FOOT_SHAPE;
            default: 
                return CORE;
        }
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {return true;}

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {return new Hopper(pos, state);}

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // The clicked face is flipped so the block points back at the block it was placed against.
        // Clicking a neighbour's east face gives WEST, and either vertical face gives DOWN.
        Direction3 targDir = context.getClickedFace().getOpposite();
        return this.defaultBlockState().withProperty(FACING_DIR, targDir.getAxis() == Axis.Y ? Direction3.DOWN : targDir).withProperty(FACING, true);
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {return state.rotate(mirror.rotationFor((Direction3) state.getValue(FACING_DIR)));}

    /**
     * Only FACING_DIR is changed; FACING keeps its value.
     */
    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {return state.withProperty(FACING_DIR, rotation.rotate((Direction3) state.getValue(FACING_DIR)));}

    public BrewingStandBlock(BehaviorBuilder properties) {
        super(properties);
        // A fresh state points DOWN and starts as unpowered (FACING true).
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING_DIR, Direction3.DOWN).withProperty(FACING, true));
    }
}
