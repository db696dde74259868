/*
 * A one-item slot that accepts only stacks the horse treats as saddleable, and is active only
 * while the horse can equip a chest.
 */
package com.prisavo.client;

public final class RestrictedSlot extends Slot {
   public final StorageMenu storageMenu;
   public final AbstractHorse horse;

   public RestrictedSlot(StorageMenu storageMenu, ItemContainer container, int slot, int x, int y, AbstractHorse horse) {
      super(container, slot, x, y);
      this.storageMenu = storageMenu;
      this.horse = horse;
   }

   @Override
   public boolean mayPlace(ItemStack stack) {
      return this.horse.isSaddleableItem(stack);
   }

   @Override
   public int getMaxStackSize() {
      return 1;
   }

   @Override
   public boolean isActive() {
      return this.horse.canEquipChest();
   }
}
