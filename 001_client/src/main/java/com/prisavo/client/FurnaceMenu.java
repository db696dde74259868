/*
 * Furnace variant that passes the FURNACE type and SMELTING flags to its base class. It names
 * itself with a translation key and wraps itself and its item handler in a new menu.
 */
package com.prisavo.client;

public final class FurnaceMenu extends AbstractFurnace {
   public FurnaceMenu(BlockPos pos, BlockState blockState) {
      super(BlockEntityType.FURNACE, pos, blockState, FurnaceFlags.SMELTING);
   }

   @Override
   public TextNode getDefaultName() {
      return new TranslatableComponent("container.furnace");
   }

   @Override
   public AbstractContainerMenu createMenuInstance(int i, PlayerInventory inventory) {
      // The menu shares this instance's itemHandler, so slot changes made through the menu act on
      // the furnace's own items.
      return new FurnaceBlockEntity(i, inventory, this, this.itemHandler);
   }
}
