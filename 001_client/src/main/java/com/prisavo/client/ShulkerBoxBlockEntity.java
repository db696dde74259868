package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The 27-slot box kept by a shulker box block. Its lid opens and closes over ten ticks while
 * players have it open; the open count arrives as block event 1.
 */
public final class ShulkerBoxBlockEntity extends LootableContainer {
    public static final int EVENT_SET_OPEN_COUNT = 1;
    public static final int CONTAINER_SIZE = 27;
    private NonNullList itemStacks = NonNullList.filled(CONTAINER_SIZE, ItemStack.EMPTY);
    private int openCount;
    private LidState animationStatus = LidState.CLOSED;
    private float progress;
    private float progressOld;
    @Nullable
    private final DyeColor color;

    public ShulkerBoxBlockEntity(@Nullable DyeColor color, BlockPos pos, BlockState state) {
        super(BlockEntityType.SHULKER_BOX, pos, state);
        this.color = color;
    }

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        this(state.getBlock() instanceof ShulkerBoxBlock ? ((ShulkerBoxBlock) state.getBlock()).getColor() : null, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ShulkerBoxBlockEntity blockEntity) {
        blockEntity.updateAnimation(level, pos, state);
    }

    /**
     * Moves the lid a tenth of the way per tick toward open or closed.
     */
    private void updateAnimation(Level level, BlockPos pos, BlockState state) {
        this.progressOld = this.progress;
        switch (this.animationStatus) {
            case CLOSED:
                this.progress = 0.0F;
                break;
            case OPENING:
                this.progress += 0.1F;
                if (this.progress >= 1.0F) {
                    this.animationStatus = LidState.OPENED;
                    this.progress = 1.0F;
                    doNeighborUpdates(level, pos, state);
                }
                break;
            case CLOSING:
                this.progress -= 0.1F;
                if (this.progress <= 0.0F) {
                    this.animationStatus = LidState.CLOSED;
                    this.progress = 0.0F;
                    doNeighborUpdates(level, pos, state);
                }
                break;
            case OPENED:
                this.progress = 1.0F;
        }
    }

    private static void doNeighborUpdates(Level level, BlockPos pos, BlockState state) {
        level.notifyNeighboursOfNeighbours(pos, state.getBehaviour());
    }

    public LidState getState() {
        return this.animationStatus;
    }

    /**
     * The space the box takes with its lid raised as far as it is now.
     */
    public BoundingBox getAnimationBox(BlockState state) {
        return Shulker.getFaceBox((Direction3) state.getValue(ShulkerBoxBlock.FACING), 0.5F * this.getOpenness(1.0F));
    }

    /**
     * How far the lid is open, from 0 to 1, between the last tick and this one.
     */
    public float getOpenness(float partialTicks) {
        return MathUtils.lerpFloat(partialTicks, this.progressOld, this.progress);
    }

    /**
     * The box's colour; null for the plain box.
     */
    @Nullable
    public DyeColor getLootTable() {
        return this.color;
    }

    @Override
    public boolean triggerEvent(int type, int value) {
        if (type == EVENT_SET_OPEN_COUNT) {
            this.openCount = value;
            if (value == 0) {
                this.animationStatus = LidState.CLOSING;
                doNeighborUpdates(this.getLevel(), this.pos, this.getBlockState());
            }

            if (value == 1) {
                this.animationStatus = LidState.OPENING;
                doNeighborUpdates(this.getLevel(), this.pos, this.getBlockState());
            }

            return true;
        } else {
            return super.triggerEvent(type, value);
        }
    }

    @Override
    public int getContainerSize() {
        return this.itemStacks.size();
    }

    public boolean isEmpty() {
        return this.isEmpty2();
    }

    public boolean hasCustomName() {
        return this.getCustomName() != null;
    }

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.shulkerBox");
    }

    @Override
    public AbstractContainerMenu createMenuInstance(int id, PlayerInventory playerInventory) {
        return ChestMenu.createThreeRows(id, playerInventory, this);
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.itemStacks = NonNullList.filled(this.getContainerSize(), ItemStack.EMPTY);
        if (!this.readLootTable(tag) && tag.hasTagType("Items", 9)) {
            InventoryUtils.readItems(tag, this.itemStacks);
        }
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        return this.saveInventory(tag);
    }

    /**
     * Writes the pending loot table, or else the items, into the tag.
     */
    public CompoundTag saveInventory(CompoundTag tag) {
        if (!this.writeLootTable(tag)) {
            InventoryUtils.writeAllItems(tag, this.itemStacks);
        }

        return tag;
    }

    @Override
    public NonNullList getItems() {
        return this.itemStacks;
    }

    @Override
    public void setItemStacks(NonNullList items) {
        this.itemStacks = items;
    }
}
