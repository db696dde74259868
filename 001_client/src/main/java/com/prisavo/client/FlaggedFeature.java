/*
 * Slot that accepts fuel, as the owning menu judges it, or the restricted item; a stack of the
 * restricted item is capped at one.
 */
package com.prisavo.client;

public final class FlaggedFeature extends Slot {
   private final ContainerMenuBase owner;

   public FlaggedFeature(ContainerMenuBase menu, ItemContainer container, int j, int x, int y) {
      super(container, j, x, y);
      owner = menu;
   }

   @Override
   public int getMaxStackSize(ItemStack itemStack) {
      return isRestricted(itemStack) ? 1 : super.getMaxStackSize(itemStack);
   }

   @Override
   public boolean mayPlace(ItemStack stack) {
      // Equivalent to owner.isFuel(stack) || isRestricted(stack).
      return !owner.isFuel(stack) && !isRestricted(stack) ? false : true;
   }

   public static boolean isRestricted(ItemStack stack) {
      return stack.isItem(ItemRegistry.RESTRICTED_ITEM);
   }
}
