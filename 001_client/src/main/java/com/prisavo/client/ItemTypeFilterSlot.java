/*
 * Anvil-menu slot that accepts only stacks that are damageable, enchanted, or an enchanted book;
 * the menu is kept in a public field.
 */
package com.prisavo.client;

public final class ItemTypeFilterSlot extends Slot {

   public final AnvilMenu menu;

   public ItemTypeFilterSlot(AnvilMenu screenHandler, ItemContainer inventory, int index, int x, int y) {
      super(inventory, index, x, y);
      this.menu = screenHandler;
   }

   @Override
   public boolean mayPlace(ItemStack stack) {
      return stack.isDamageableItem() || stack.isItem(ItemRegistry.ENCHANTED_BOOK) || stack.isEnchanted();
   }

}
