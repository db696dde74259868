/*
 * A menu with one single-item input slot, then the player's 27 storage slots and 9 hotbar slots,
 * plus three synced ints. Menu slot 0 is the input, slots 1–27 map to inventory indices 9–35, and
 * slots 28–36 map to inventory 0–8; quickMoveStack relies on exactly these ranges. setDataPair
 * stores two ids in data entries 1 and 2 and consumes one input item, while the getters turn those
 * entries back into MobEffect values. When the menu closes on the server, any item left in the
 * input slot is dropped by the player.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ChestContainerMenu extends AbstractContainerMenu {
   private static final int PLAYER_END = 37;
   private final IntContainer dataAccess;
   private static final int CONTAINER_START = 1;
   private static final int ROWS = 3;
   private static final int PLAYER_START = 28;
   private static final int FUEL_SLOT = 0;
   /**
    * Backs only the input slot and is separate from the player inventory, so removed must hand its
    * item back when the menu closes.
    */
   private final ItemContainer slotContainer = new BooleanSlot(this, 1);
   private static final int CHEST_START = 1;
   private final EntityLookup container;
   private final Slot fuelSlot;
   private static final int INVENTORY_START = 28;

   public ChestContainerMenu(int pContainerId, ItemContainer pPlayerInventory) {
      // Default data is a fresh three-int storage with no world position.
      this(pContainerId, pPlayerInventory, new IntArrayStorage(3), EntityLookup.EMPTY);
   }

   public ChestContainerMenu(int pContainerId, ItemContainer pPlayerInventory, IntContainer pFurnaceData, EntityLookup pContainerLevelAccess) {
      super(MenuType.CHEST, pContainerId);
      // The three-entry layout is required: entry 0 is read by getFirstDataValue, and entries 1
      // and 2 by the MobEffect getters.
      checkContainerDataCount(pFurnaceData, 3);
      this.dataAccess = pFurnaceData;
      this.container = pContainerLevelAccess;
      this.fuelSlot = new Slot(this.slotContainer, 0, 136, 110);
      this.addSlot(this.fuelSlot);
      this.addDataSlots(pFurnaceData);

      int i;
      for(i = 0; i < 3; ++i) {
         for(int j = 0; j < 9; ++j) {
            // Storage rows use inventory indices 9–35: for row i=1 and column j=2 the index is
            // 2+9+9=20, drawn at x=36+36=72, y=137+18=155.
            this.addSlot(new Slot(pPlayerInventory, j + i * 9 + 9, 36 + j * 18, 137 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         // The hotbar uses inventory indices 0–8 on one row at y=195 and is added last, so it
         // becomes menu slots 28–36.
         this.addSlot(new Slot(pPlayerInventory, i, 36 + i * 18, 195));
      }

   }

   public int getFirstDataValue() {
      return this.dataAccess.get(0);
   }

   @Nullable
   public MobEffect getFirstItemStack() {
      return MobEffect.byId(this.dataAccess.get(1));
   }

   public void setDataPair(int firstItemId, int secondItemId) {
      // Nothing is stored unless an item sits in the input slot; the two ids are written first,
      // then exactly one item is consumed.
      if (this.fuelSlot.hasItem()) {
         this.dataAccess.set(1, firstItemId);
         this.dataAccess.set(2, secondItemId);
         this.fuelSlot.remove(1);
      }
   }

   @Nullable
   public MobEffect getSecondItemStack() {
      return MobEffect.byId(this.dataAccess.get(2));
   }

   @Override
   public boolean stillValid(Player pPlayer) {
      return stillValid(this.container, pPlayer, Blocks.CHEST);
   }

   @Override
   public void setData(int pId, int pData) {
      // Calling broadcastChanges right after the update sends the new value out at once.
      super.setData(pId, pData);
      this.broadcastChanges();
   }

   @Override
   public void removed(Player pPlayer) {
      super.removed(pPlayer);
      // Only the server side removes the leftover input item, taking up to the slot's maximum
      // stack size, and drops it only if something was there.
      if (!pPlayer.level.isClientSide) {
         ItemStack itemstack = this.fuelSlot.remove(this.fuelSlot.getMaxStackSize());
         if (!itemstack.isEmpty6()) {
            pPlayer.dropItemStack(itemstack, false);
         }
      }

   }

   public boolean hasFirstSlotItem() {
      return !this.slotContainer.getItem(0).isEmpty6();
   }

   @Override
   public ItemStack quickMoveStack(Player pPlayer, int pIndex) {
      ItemStack itemstack = ItemStack.EMPTY;
      Slot slot = this.slots.get(pIndex);
      if (slot != null && slot.hasItem()) {
         ItemStack itemstack1 = slot.getItem();
         itemstack = itemstack1.copy();
         // From the input slot, items go to slots 1–36, filled starting from the hotbar end
         // because the reverse flag is set.
         if (pIndex == 0) {
            if (!this.moveItemStackTo(itemstack1, 1, 37, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(itemstack1, itemstack);
         } else if (this.fuelSlot.hasItem() || !this.fuelSlot.mayPlace(itemstack1) || itemstack1.getCount() != 1) {
            if (pIndex >= 1 && pIndex < 28) {
               if (!this.moveItemStackTo(itemstack1, 28, 37, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (pIndex >= 28 && pIndex < 37) {
               if (!this.moveItemStackTo(itemstack1, 1, 28, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (!this.moveItemStackTo(itemstack1, 1, 37, false)) {
               return ItemStack.EMPTY;
            }
         } else if (!this.moveItemStackTo(itemstack1, 0, 1, false)) {
            return ItemStack.EMPTY;
         }

         if (itemstack1.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
         } else {
            slot.setChanged();
         }

         // An unchanged count means nothing moved, so EMPTY is returned and onTake is skipped.
         if (itemstack1.getCount() == itemstack.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(pPlayer, itemstack1);
      }

      return itemstack;
   }
}
