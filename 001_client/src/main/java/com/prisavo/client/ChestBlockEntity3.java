/*
 * A 27-slot chest block entity keeps its items in a list that loading replaces and a swap can
 * exchange with another chest. It passes each player's open and close to a tracker, whose count
 * countViewers reads back. The lid animation comes from a timer: block event 1 switches it on or
 * off, the static startOpen advances it, and transform reads its progress.
 */
package com.prisavo.client;

public class ChestBlockEntity3 extends LootableContainer implements FloatTransform {
    /**
     * Block event id that switches the open state on or off.
     */
    private static final int VIEWER_EVENT_ID = 1;
    /**
     * Lid timer, switched by triggerEvent, advanced once per call of the static startOpen, and
     * read by transform.
     */
    private final TransitionTimer openState;
    private final ProximityTracker itemHandler;
    /**
     * Starts as 27 empty stacks; loadAdditional and setItemStacks replace the list itself, and
     * getItems hands out this same list.
     */
    private NonNullList lootTable2 = NonNullList.filled(27, ItemStack.EMPTY);

    @Override
    public void stopOpen(Player player) {
        // A removed entity or a spectator never changes the viewer count.
        if (!removed && !player.isSpectator()) {
            itemHandler.onExit(player, getLevel(), getPos(), getBlockState());
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        // The list is rebuilt at full size first, so when readLootTable reports true no stacks are
        // read and every slot stays empty.
        lootTable2 = NonNullList.filled(getContainerSize(), ItemStack.EMPTY);
        if (!readLootTable(tag)) {
            InventoryUtils.readItems(tag, lootTable2);
        }
    }

    public void stopOpen() {
        // This no-argument form re-syncs the tracker with the current level, position and state
        // without naming a player.
        if (!removed) {
            itemHandler.updateTracking(getLevel(), getPos(), getBlockState());
        }
    }

    public ChestBlockEntity3(BlockPos pos, BlockState state) {
        this(BlockEntityType.CHEST, pos, state);
    }

    @Override
    public int getContainerSize() {
        return 27;
    }

    @Override
    public boolean triggerEvent(int type, int value) {
        if (type == VIEWER_EVENT_ID) {
            // A value above 0 opens the lid and 0 or below closes it; other event ids fall through
            // to the superclass.
            openState.setActive(value > 0);
            return true;
        }
        return super.triggerEvent(type, value);
    }

    @Override
    public void setItemStacks(NonNullList items) {
        lootTable2 = items;
    }

    public static void startOpen(Level level, BlockPos pos, BlockState state, ChestBlockEntity3 be) {
        // Advances the lid timer by one step; level, pos and state are not used.
        be.openState.tick();
    }

    @Override
    public float transform(float val) {
        return openState.getProgress(val);
    }

    public static int countViewers(BestPathSearch level, BlockPos pos) {
        BlockState iblockstate = level.getState(pos);

        // Returns 0 when the block has no entity or the entity is not this class.
        if (iblockstate.isEntityBlock()) {
            BlockEntity tileentity = level.findEntry(pos);

            if (tileentity instanceof ChestBlockEntity3) {
                return ((ChestBlockEntity3) tileentity).itemHandler.getCount();
            }
        }

        return 0;
    }

    @Override
    public void startOpen(Player player) {
        if (!removed && !player.isSpectator()) {
            itemHandler.onEnter(player, getLevel(), getPos(), getBlockState());
        }
    }

    @Override
    public AbstractContainerMenu createMenuInstance(int id, PlayerInventory playerInventory) {
        return ChestMenu.createThreeRows(id, playerInventory, this);
    }

    public static void playOpenSound(Level level, BlockPos pos, BlockState state, ConfigHolder event) {
        Handedness btnType = (Handedness)state.getValue(ChestBlock.TYPE);

        // The LEFT half of a double chest plays nothing, so a double chest sounds once. RIGHT
        // moves the point half a block toward its partner: at x 10 with step X 1, x becomes 10.5 +
        // 0.5 = 11.0.
        if (btnType != Handedness.LEFT) {
            double x = (double)pos.getX() + 0.5D;
            double y = (double)pos.getY() + 0.5D;
            double z = (double)pos.getZ() + 0.5D;

            if (btnType == Handedness.RIGHT) {
                Direction3 enumfacing = ChestBlock.getConnectedDirection(state);

                x = x + enumfacing.getStepX() * 0.5D;
                z = z + enumfacing.getStepZ() * 0.5D;
            }

            // Volume 0.5, pitch from 0.9 up to just under 1.0.
            level.playSound((Player) null, x, y, z, event, MobType.BLOCKS, 0.5F, level.random.nextFloat() * 0.1F + 0.9F);
        }
    }

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.chest");
    }

    public ChestBlockEntity3(BlockEntityType type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        itemHandler = new ForwardingHandlerBlock(this);
        openState = new TransitionTimer();
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // Mirrors loadAdditional: items are written only when writeLootTable reports false.
        if (!writeLootTable(tag)) {
            InventoryUtils.writeAllItems(tag, lootTable2);
        }
        return tag;
    }

    public static void swapLootTables(ChestBlockEntity3 a, ChestBlockEntity3 b) {
        // Only the list references change places, so each chest ends up holding the other's former
        // list object.
        NonNullList nonnulllist = a.getItems();
        a.setItemStacks(b.getItems());
        b.setItemStacks(nonnulllist);
    }

    public void sendBlockEvent(Level level, BlockPos pos, BlockState state, int id, int data) {
        // The data value travels as the event value that triggerEvent compares with 0.
        level.updateBlockShape(pos, state.getBehaviour(), VIEWER_EVENT_ID, data);
    }

    @Override
    public NonNullList getItems() {
        return lootTable2;
    }
}
