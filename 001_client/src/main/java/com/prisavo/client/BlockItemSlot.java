/*
 * Inventory slot tied to a loom menu that accepts only banner items.
 */
package com.prisavo.client;

public final class BlockItemSlot extends Slot {

   public final LoomMenu owner;

   public BlockItemSlot(LoomMenu menu, ItemContainer container, int index, int x, int y) {
      super(container, index, x, y);
      this.owner = menu;
   }

   @Override
   public boolean mayPlace(ItemStack stack) {
      // Items of any other kind are rejected when placed into the slot.
      return stack.getItem() instanceof BannerItem;
   }
}
