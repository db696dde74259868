/*
 * Smoker block entity built on AbstractFurnace with the smoking flags. Its default name is the
 * container.smoker translation.
 */
package com.prisavo.client;

public final class SmokerMenu extends AbstractFurnace
{
    @Override
    public AbstractContainerMenu createMenuInstance(final int n, final PlayerInventory inventory) {
        return new SmokerBlockEntity(n, inventory, this, this.itemHandler);
    }
    
    @Override
    public int getBurnDuration(final ItemStack itemStack) {
        // Fuel lasts half as long as in the parent, using integer division: 200 becomes 100, and
        // 201 also becomes 100.
        return super.getBurnDuration(itemStack) / 2;
    }
    
    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.smoker");
    }
    
    public SmokerMenu(final BlockPos pos, final BlockState state) {
        super(BlockEntityType.SMOKER, pos, state, FurnaceFlags.SMOKING);
    }
}
