/*
 * Menu for a 27-slot container. Slots 0–26 are the container in three rows of nine, 27–53 are the
 * player's main inventory (inventory indexes 9–35) and 54–62 are the hotbar (indexes 0–8).
 * Shift-clicks move stacks between the container range and the player range. The container is told
 * when the menu opens and when it is removed.
 */
package com.prisavo.client;

public final class ChestScreenHandler extends AbstractContainerMenu {
   private static final int SLOT_COUNT = 27;
   private final ItemContainer container;

   @Override
   public void removed(Player player) {
      super.removed(player);
      this.container.stopOpen(player);
   }

   @Override
   public boolean stillValid(Player player) {
      return this.container.stillValid(player);
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack result = ItemStack.EMPTY;
      Slot slot = this.slots.get(index);
      if (slot != null && slot.hasItem()) {
         ItemStack stack = slot.getItem();
         result = stack.copy();
         // Container slots send to the player range starting from its end, and player slots fill
         // the container from its start; for example, index 5 tries slots 62 down to 27.
         if (index < this.container.getContainerSize()) {
            if (!this.moveItemStackTo(stack, this.container.getContainerSize(), this.slots.size(), true)) {
               return ItemStack.EMPTY;
            }
         } else if (!this.moveItemStackTo(stack, 0, this.container.getContainerSize(), false)) {
            return ItemStack.EMPTY;
         }

         // The copy taken before the move is what gets returned, while the slot itself is emptied
         // or marked changed.
         if (stack.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
         } else {
            slot.setChanged();
         }
      }

      return result;
   }

   public ChestScreenHandler(int containerId, PlayerInventory inventory, ItemContainer container) {
      super(MenuType.GENERIC_9X3, containerId);
      this.checkContainerSize(container, 27);
      this.container = container;
      container.startOpen(inventory.holder);

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            int slotIndex = column + row * 9;
            this.addSlot(new FoodSlot(container, slotIndex, 8 + column * 18, 18 + row * 18));
         }
      }

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            int slotIndex = column + row * 9 + 9;
            this.addSlot(new Slot(inventory, slotIndex, 8 + column * 18, 84 + row * 18));
         }
      }

      for(int column = 0; column < 9; ++column) {
         this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
      }

   }

   public ChestScreenHandler(int containerId, PlayerInventory inventory) {
      // Without a given container, a new 27-slot handler is used.
      this(containerId, inventory, new ItemStackHandler(27));
   }
}
