package com.prisavo.client;

/**
 * The 27-slot container of a FacingWaterloggedBlock (a barrel-like block): it keeps count of the
 * players who have it open, shows it in the block's OPEN state, plays the open and close sounds
 * when the first viewer comes and the last one goes, and checks the count again on the block's
 * random tick.
 */
public class ContainerBlockEntity extends LootableContainer {
    private static final int SIZE = 27;
    private NonNullList items = NonNullList.filled(SIZE, ItemStack.EMPTY);
    private final ProximityTracker viewers = new ProximityTracker() {
        @Override
        public void onCountChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
            ContainerBlockEntity.this.setOpen(level, pos, state, newCount > 0);
        }

        @Override
        public boolean isTrackedEntity(Player player) {
            return player.openContainer instanceof ChestMenu && ((ChestMenu)player.openContainer).getContainer() == ContainerBlockEntity.this;
        }

        @Override
        public void onFirstEnter(Level level, BlockPos pos, BlockState state) {
            ContainerBlockEntity.playSound(level, pos, SoundEventKeys.BLOCK_BARREL_OPEN);
        }

        @Override
        public void onLastExit(Level level, BlockPos pos, BlockState state) {
            ContainerBlockEntity.playSound(level, pos, SoundEventKeys.BLOCK_BARREL_CLOSE);
        }
    };

    public ContainerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BARREL, pos, state);
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public NonNullList getItems() {
        return this.items;
    }

    @Override
    public void setItemStacks(NonNullList items) {
        this.items = items;
    }

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.barrel");
    }

    @Override
    public AbstractContainerMenu createMenuInstance(int id, PlayerInventory playerInventory) {
        return ChestMenu.createThreeRows(id, playerInventory, this);
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // Items are written only when no loot table stands in for them, matching the load side.
        if (!this.writeLootTable(tag)) {
            InventoryUtils.writeAllItems(tag, this.items);
        }
        return tag;
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.items = NonNullList.filled(this.getContainerSize(), ItemStack.EMPTY);
        if (!this.readLootTable(tag)) {
            InventoryUtils.readItems(tag, this.items);
        }
    }

    @Override
    public void startOpen(Player player) {
        // Spectators and a removed entity are never counted as viewers.
        if (!this.removed && !player.isSpectator()) {
            this.viewers.onEnter(player, this.getLevel(), this.getPos(), this.getBlockState());
        }
    }

    @Override
    public void stopOpen(Player player) {
        if (!this.removed && !player.isSpectator()) {
            this.viewers.onExit(player, this.getLevel(), this.getPos(), this.getBlockState());
        }
    }

    /**
     * The block entity's own tick, then the viewers counted again, so players who left without
     * closing it are dropped.
     */
    @Override
    public void tick() {
        super.tick();
        if (!this.removed && this.getLevel() != null) {
            this.viewers.updateTracking(this.getLevel(), this.getPos(), this.getBlockState());
        }
    }

    private void setOpen(Level level, BlockPos pos, BlockState state, boolean open) {
        // The tracker reports the count on every recount; the block changes only when it must.
        if ((Boolean)state.getValue(BlockStateProperties.OPEN) != open) {
            level.setBlock(pos, state.withProperty(BlockStateProperties.OPEN, open), 3);
        }
    }

    private static void playSound(Level level, BlockPos pos, ConfigHolder sound) {
        // Pitch falls in 0.9 to 1.0, as the chest's.
        level.playSound((Player)null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, MobType.BLOCKS, 0.5F, level.random.nextFloat() * 0.1F + 0.9F);
    }
}
