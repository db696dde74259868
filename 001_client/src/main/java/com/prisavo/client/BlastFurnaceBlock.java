/*
 * Furnace built on AbstractFurnace with the blast-furnace block entity type and flags; it takes
 * its name from container.blast_furnace.
 */
package com.prisavo.client;

public final class BlastFurnaceBlock extends AbstractFurnace {

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.blast_furnace");
    }

    @Override
    public int getBurnDuration(ItemStack stack) {
        // Fuel lasts half the base time, rounded down, so 1600 becomes 800.
        return super.getBurnDuration(stack) / 2;
    }

    public BlastFurnaceBlock(BlockPos pos, BlockState state) {
        super(BlockEntityType.BLAST_FURNACE, pos, state, FurnaceFlags.BLAST_FURNACE);
    }

    @Override
    public AbstractContainerMenu createMenuInstance(int containerId, PlayerInventory inventory) {
        return new BlastFurnaceBlockEntity(containerId, inventory, this, this.itemHandler);
    }
}
