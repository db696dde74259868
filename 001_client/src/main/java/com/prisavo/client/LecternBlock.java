/*
 * Defines a block whose state carries a facing, a POWERED flag and a HAS_BOOK flag, while a
 * LecternBlockEntity holds the book itself. Using the block while a book is present opens the
 * block entity's menu on the server. tryPlaceBook stores one item from a stack when no book is
 * present, and ejectBook drops the book back into the world when the block is replaced by another.
 * placeBook switches POWERED on and schedules a tick, and every random tick switches it off again.
 * Both of these paths rewrite the state and notify around the block below.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class LecternBlock extends AbstractTileBlock {
    public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty HAS_BOOK = BlockStateProperties.HAS_BOOK;
    /**
     * Shape boxes use coordinates where the footprint runs from 0 to 16; BASE_SHAPE is the floor
     * slab 2 high and POST_SHAPE is the central column up to 14.
     */
    public static final VoxelShape BASE_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    public static final VoxelShape POST_SHAPE = CustomBlock.box(4.0, 2.0, 4.0, 12.0, 14.0, 12.0);
    public static final VoxelShape UP_SHAPE = RegionOps.union(BASE_SHAPE, POST_SHAPE);
    /**
     * A zero-height plate at y 15 across the whole footprint, joined with UP_SHAPE to give the
     * occlusion shape.
     */
    public static final VoxelShape TOP_PLATE_SHAPE = CustomBlock.box(0.0, 15.0, 0.0, 16.0, 15.0, 16.0);
    public static final VoxelShape PLATED_SHAPE = RegionOps.union(UP_SHAPE, TOP_PLATE_SHAPE);
    /**
     * Each facing shape adds three slabs over UP_SHAPE, each 4.33 wide and set 2 higher than the
     * one before it (y 10–14, 12–16, 14–18), rising away from the named side; for WEST the low
     * slab starts at x 1 and the top one ends at x 14.
     */
    public static final VoxelShape WEST_SHAPE = RegionOps.unionAll(CustomBlock.box(1.0, 10.0, 0.0, 5.333333, 14.0, 16.0), CustomBlock.box(5.333333, 12.0, 0.0, 9.666667, 16.0, 16.0), CustomBlock.box(9.666667, 14.0, 0.0, 14.0, 18.0, 16.0), UP_SHAPE);
    public static final VoxelShape NORTH_SHAPE = RegionOps.unionAll(CustomBlock.box(0.0, 10.0, 1.0, 16.0, 14.0, 5.333333), CustomBlock.box(0.0, 12.0, 5.333333, 16.0, 16.0, 9.666667), CustomBlock.box(0.0, 14.0, 9.666667, 16.0, 18.0, 14.0), UP_SHAPE);
    public static final VoxelShape EAST_SHAPE = RegionOps.unionAll(CustomBlock.box(10.666667, 10.0, 0.0, 15.0, 14.0, 16.0), CustomBlock.box(6.333333, 12.0, 0.0, 10.666667, 16.0, 16.0), CustomBlock.box(2.0, 14.0, 0.0, 6.333333, 18.0, 16.0), UP_SHAPE);
    public static final VoxelShape SOUTH_SHAPE = RegionOps.unionAll(CustomBlock.box(0.0, 10.0, 10.666667, 16.0, 14.0, 15.0), CustomBlock.box(0.0, 12.0, 6.333333, 16.0, 16.0, 10.666667), CustomBlock.box(0.0, 14.0, 2.0, 16.0, 18.0, 6.333333), UP_SHAPE);
    private static final int DEFAULT_FLAGS = 2;

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        return state.withProperty(FacingBlockBase.facingProperty, mirror.rotate((Direction3)state.getValue(FacingBlockBase.facingProperty)));
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium type) {
        // Never pathfindable, whatever the state or medium.
        return false;
    }

    /**
     * Drops the stored book as an item entity and then empties the block entity; does nothing when
     * the position holds no LecternBlockEntity.
     */
    private void ejectBook(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof LecternBlockEntity) {
            LecternBlockEntity lecternBlockEntity;
            Direction3 direction = (Direction3)state.getValue(FacingBlockBase.facingProperty);
            ItemStack book = (lecternBlockEntity = (LecternBlockEntity)blockEntity).getBook().copy();
            // The spawn point is the block centre pushed 0.25 toward the facing, one block up: a
            // facing with step X 1 and step Z 0 at (10, 64, 20) gives (10.75, 65, 20.5).
            float offsetX = 0.25f * direction.getStepX();
            float offsetZ = 0.25f * direction.getStepZ();
            ItemEntity itemEntity = new ItemEntity(level, (double)pos.getX() + 0.5 + (double)offsetX, pos.getY() + 1, (double)pos.getZ() + 0.5 + (double)offsetZ, book);
            itemEntity.setDefaultPickupDelay();
            level.addFreshEntity(itemEntity);
            lecternBlockEntity.clearBook();
        }
    }

    @Override
    public int getSignalFrom(BlockState state, BestPathSearch world, BlockPos pos, Direction3 direction) {
        // Returns 15 only toward UP and only while POWERED is set; every other case gives 0.
        if (direction == Direction3.UP && (Boolean)state.getValue(LecternBlock.POWERED)) {
            return 15;
        }
        return 0;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel world, BlockPos pos, Random rand) {
        LecternBlock.setPowered(world, pos, state, false);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, POWERED, HAS_BOOK);
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    /**
     * Returns true whenever there is no book, on client and server alike, but only the server
     * stores the stack; when a book is already present it returns false and changes nothing.
     */
    public static boolean tryPlaceBook(@Nullable Player player, Level level, BlockPos pos, BlockState state, ItemStack itemStack) {
        if (!(Boolean)state.getValue(HAS_BOOK)) {
            if (!level.isClientSide) {
                LecternBlock.dropBook(player, level, pos, state, itemStack);
            }
            return true;
        }
        return false;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BestPathSearch world, BlockPos pos) {
        // Collision uses only the base and the post; getShape returns the fuller shape for each
        // facing.
        return UP_SHAPE;
    }

    /**
     * Stores split(1) of the given stack in the block entity and sets HAS_BOOK, which also clears
     * POWERED. It then plays the book sound with no source player and sends BOOK_TAKEN to the
     * player, who may be null. Nothing happens when no LecternBlockEntity is found.
     */
    private static void dropBook(@Nullable Player player, Level level, BlockPos pos, BlockState state, ItemStack book) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof LecternBlockEntity) {
            LecternBlockEntity lecternBlockEntity = (LecternBlockEntity)blockEntity;
            lecternBlockEntity.setBook(book.split(1));
            LecternBlock.setHasBook(level, pos, state, true);
            level.playSoundAt((Player)null, pos, SoundEventKeys.LECTERN_BOOK_TAKE, MobType.BLOCKS, 1.0f, 1.0f);
            level.sendToPlayer(player, Hand.BOOK_TAKEN, pos);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LecternBlockEntity(pos, state);
    }

    @Override
    public BlockState rotate(BlockState blockState, Mirror mirror) {
        // Rotates the whole state by the rotation the Mirror gives for the current facing.
        return blockState.rotate(mirror.rotationFor((Direction3)blockState.getValue(FacingBlockBase.facingProperty)));
    }

    @Override
    @Nullable
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // With no book, no menu is offered and callers get null.
        if (!(Boolean)state.getValue(HAS_BOOK)) {
            return null;
        }
        return super.getMenuProvider(state, level, pos);
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hitResult) {
        ItemStack stack;
        // With a book present the server opens the menu; the result is built from isClientSide, so
        // client and server return different results.
        if ((Boolean)state.getValue(HAS_BOOK)) {
            if (!level.isClientSide) {
                this.removeBook(level, pos, player);
            }
            return ActionResult.fromBoolean(level.isClientSide);
        }
        // An empty hand, or a stack tagged as a book, falls through to PASS; any other held item
        // gives CONSUME.
        if (!(stack = player.getItemInHand(hand)).isEmpty6() && !stack.isInTag(ItemTags.BOOKS)) {
            return ActionResult.CONSUME;
        }
        return ActionResult.PASS;
    }

    private static void notifyNeighbours(Level level, BlockPos pos, BlockState state) {
        // Neighbours are notified around the block below, using the behaviour of the state passed
        // in.
        level.notifyNeighbors(pos.down(), state.getBehaviour());
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        // Occlusion uses the base, the post and the flat plate at 15 instead of the facing shapes.
        return PLATED_SHAPE;
    }

    @Override
    public int getDirectSignal(BlockState state, BestPathSearch world, BlockPos pos, Direction3 direction) {
        // Unlike getSignalFrom, this returns 15 toward every direction while POWERED is set.
        if ((Boolean)state.getValue(LecternBlock.POWERED)) {
            return 15;
        }
        return 0;
    }

    /**
     * Turns POWERED on, schedules a block tick for this behaviour with delay 2, and fires level
     * event 1043 at the position.
     */
    public static void placeBook(Level level, BlockPos pos, BlockState state) {
        LecternBlock.setPowered(level, pos, state, true);
        level.getBlockTicks().schedule(pos, state.getBehaviour(), 2);
        level.levelEventAt(1043, pos, 0);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState ctx) {
        // Facing becomes the opposite of the clicked face. HAS_BOOK is set only on the server when
        // a player is present, that player's isIdleWithoutFood is true, and the stack's
        // BlockEntityTag holds a Book entry.
        boolean hasBook = false;
        Level level = ctx.getLevel();
        CompoundTag tag = ctx.getItemStack().getTag();
        Player player = ctx.getBlockEntity();
        if (!level.isClientSide && player != null && tag != null && player.isIdleWithoutFood() && tag.contains("BlockEntityTag") && tag.getCompound("BlockEntityTag").contains("Book")) {
            hasBook = true;
        }
        return this.defaultBlockState().withProperty(LecternBlock.FACING, ctx.getClickedFace().getOpposite()).withProperty(HAS_BOOK, hasBook);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Acts only when the block itself changes; a state change within the same block skips the
        // ejection, the notification and the super call.
        if (!state.isBehaviour(newState.getBehaviour())) {
            if ((Boolean)state.getValue(HAS_BOOK)) {
                this.ejectBook(state, level, pos);
            }
            // A powered lectern also notifies around the block below as it is removed.
            if ((Boolean)state.getValue(LecternBlock.POWERED)) {
                level.notifyNeighbors(pos.down(), this);
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    /**
     * Opens the block entity as a menu for the player and awards the interaction stat; the book
     * stays where it is.
     */
    private void removeBook(Level level, BlockPos pos, Player player) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof LecternBlockEntity) {
            LecternBlockEntity lecternBlockEntity = (LecternBlockEntity)blockEntity;
            player.openMenu(lecternBlockEntity);
            player.awardStat(Stat.LECTERN_INTERACTION);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        // Facings other than the four horizontal ones fall back to UP_SHAPE, which has no sloped
        // top.
        switch ((Direction3)state.getValue(LecternBlock.FACING)) {
            case NORTH: {
                return NORTH_SHAPE;
            }
            case SOUTH: {
                return SOUTH_SHAPE;
            }
            case EAST: {
                return EAST_SHAPE;
            }
            case WEST: {
                return WEST_SHAPE;
            }
        }
        return UP_SHAPE;
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }

    public LecternBlock(BehaviorBuilder properties) {
        super(properties);
        // New lecterns face NORTH, unpowered and without a book.
        this.setDefaultState(this.stateDefinition.any().withProperty(LecternBlock.FACING, Direction3.NORTH).withProperty(LecternBlock.POWERED, false).withProperty(HAS_BOOK, false));
    }

    public static void setHasBook(Level level, BlockPos pos, BlockState state, boolean hasBook) {
        // Always writes POWERED false together with the new HAS_BOOK value, then notifies using
        // the old state's behaviour.
        level.setBlock(pos, state.withProperty(LecternBlock.POWERED, false).withProperty(HAS_BOOK, hasBook), 3);
        LecternBlock.notifyNeighbours(level, pos, state);
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity;
        // Gives the block entity's getRedstoneSignal only when HAS_BOOK is set and a
        // LecternBlockEntity is found; otherwise 0.
        if ((Boolean)state.getValue(HAS_BOOK) && (blockEntity = level.findEntry(pos)) instanceof LecternBlockEntity) {
            return ((LecternBlockEntity)blockEntity).getRedstoneSignal();
        }
        return 0;
    }

    private static void setPowered(Level level, BlockPos pos, BlockState state, boolean powered) {
        // Writes only POWERED, with flags 3, and then notifies around the block below.
        level.setBlock(pos, state.withProperty(POWERED, powered), 3);
        LecternBlock.notifyNeighbours(level, pos, state);
    }
}
