package com.prisavo.client;

/**
 * The campfire's block entity (BlockEntityType.CAMPFIRE): the item slots lying on the fire, one
 * per horizontal side, which ItemRackRenderer draws. The items are kept in the saved data, and so
 * in the update tag the client reads.
 */
public final class CampfireBlockEntity extends BlockEntity {
    private static final int SLOT_COUNT = 4;

    private final NonNullList<ItemStack> items = NonNullList.filled(SLOT_COUNT, ItemStack.EMPTY);

    public CampfireBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CAMPFIRE, pos, state);
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /**
     * Slots missing from the tag are emptied, so a taken item does not linger on the client.
     */
    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.items.clear();
        InventoryUtils.readItems(tag, this.items);
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        return InventoryUtils.writeAllItems(tag, this.items);
    }
}
