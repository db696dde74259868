/*
 * A 39-slot container menu registered under the merchant menu type. Slots 0 and 1 take inputs and
 * slot 2 is the output handled by SlotMenuHandler. Slots 3–29 map to player inventory 9–35, and
 * slots 30–38 map to hotbar 0–8. The MenuHost is shared with a BrewingState container built from
 * it, and it supplies the recipe list, the carried player that keeps the menu valid, the level and
 * the sound. selectRecipe empties both inputs back into the player slots and refills them from
 * matching player stacks, quickMoveStack routes shift-clicks between the slot ranges, and removed
 * returns or drops the inputs on close.
 */
package com.prisavo.client;

public final class BrewingStandMenu extends AbstractContainerMenu {
   private static final int BOTTLE_SLOT_X = 136;
   private static final int INGREDIENT_SLOT_Y = 39;
   private static final int FUEL_SLOT_Y = 30;
   private static final int FUEL_SLOT_INDEX = 3;
   private final BrewingState container;
   private boolean brewing;
   private static final int PLAYER_INVENTORY_Y = 220;
   private static final int HOTBAR_Y = 162;
   private static final int SLOT_SPACING_Y = 37;
   private boolean dirty;
   public static final int INGREDIENT_SLOT = 0;
   private final MenuHost blockEntity;
   private static final int BOTTLE_SLOT_Y = 30;
   private int brewTime;
   public static final int BOTTLE_SLOT_FIRST = 2;
   public static final int BOTTLE_SLOT_COUNT = 1;

   public boolean isDirty() {
      return this.dirty;
   }

   @Override
   public void removed(Player player) {
      super.removed(player);
      // Clears the host's carried player first, so from here on stillValid compares the player
      // against null and returns false for this menu.
      this.blockEntity.setCarried((Player)null);
      // Input stacks are only handed back on the server side; on the client the input slots are
      // left as they are.
      if (!this.blockEntity.getLevel().isClientSide) {
         // A living, still-connected server player gets both input stacks put into the inventory,
         // while a dead or disconnected player gets each non-empty input dropped instead.
         if (player.isAlive() && (!(player instanceof ServerSidePlayer) || !((ServerSidePlayer)player).isDisconnected())) {
            if (player instanceof ServerSidePlayer) {
               player.getInventory().insertItem(this.container.takeStack(0));
               player.getInventory().insertItem(this.container.takeStack(1));
            }
         } else {
            ItemStack itemstack;
            if (!(itemstack = this.container.takeStack(0)).isEmpty6()) {
               player.dropItemStack(itemstack, false);
            }

            ItemStack itemstack1;
            if (!(itemstack1 = this.container.takeStack(1)).isEmpty6()) {
               player.dropItemStack(itemstack1, false);
            }
         }

      }
   }

   public int getFuel() {
      return this.blockEntity.getStateId();
   }

   // pulls matching stacks from the player inventory into the given input slot
   private void moveToBrewingSlots(int targetSlot, ItemStack wanted) {
      if (!wanted.isEmpty6()) {
         int i;
         // Scans player slots 3–38 in order, and each stack with the same item and tags as wanted
         // tops up the target slot.
         for(i = 3; i < 39; ++i) {
            ItemStack itemstack;
            if (!(itemstack = this.slots.get(i).getItem()).isEmpty6() && ItemStack.isSameItemAndTags(wanted, itemstack)) {
               ItemStack itemstack1;
               int j = (itemstack1 = this.container.getItem(targetSlot)).isEmpty6() ? 0 : itemstack1.getCount();
               // Moves as much as still fits under wanted's max stack size. For example, with a
               // max of 64, a target holding 10 and a matching player stack of 60, k is 54, the
               // target becomes 64, the player keeps 6 and the loop stops.
               int k = Math.min(wanted.getMaxStackSize() - j, itemstack.getCount());
               ItemStack itemstack2 = itemstack.copy();
               int l = j + k;
               itemstack.shrink(k);
               itemstack2.setCount(l);
               // The target is replaced by a copy of the player's stack with the summed count, so
               // the target takes on that stack's tags.
               this.container.setItem(targetSlot, itemstack2);
               if (l >= wanted.getMaxStackSize()) {
                  break;
               }
            }
         }

      }
   }

   public void selectRecipe(int index) {
      // Only an upper bound is checked, so an index at or past the list size does nothing.
      if (this.getRecipes().size() > index) {
         ItemStack itemstack;
         if (!(itemstack = this.container.getItem(0)).isEmpty6()) {
            // Sends the current input back into player slots 3–38, filling from the end. If
            // moveItemStackTo reports failure, the method returns with the inputs left as they
            // are.
            if (!this.moveItemStackTo(itemstack, 3, 39, true)) {
               return;
            }

            // Writes the possibly shrunk stack back so the container keeps whatever did not fit.
            this.container.setItem(0, itemstack);
         }

         ItemStack itemstack1;
         if (!(itemstack1 = this.container.getItem(1)).isEmpty6()) {
            if (!this.moveItemStackTo(itemstack1, 3, 39, true)) {
               return;
            }

            this.container.setItem(1, itemstack1);
         }

         // Refilling only happens when both inputs ended up empty: slot 0 gets the offer's
         // adjusted first cost item and slot 1 gets its second cost item.
         if (this.container.getItem(0).isEmpty6() && this.container.getItem(1).isEmpty6()) {
            this.moveToBrewingSlots(0, ((MerchantOffer) this.getRecipes().get(index)).getAdjustedBuyItem());
            this.moveToBrewingSlots(1, ((MerchantOffer) this.getRecipes().get(index)).getBuyB());
         }

      }
   }

   public void setDataValue(int value) {
      this.container.setBrewTime(value);
   }

   public void setFuelLevel(int value) {
      this.blockEntity.setStateId(value);
   }

   public void setBrewingRecipe(RecipeList recipes) {
      this.blockEntity.setRemoteSlots(recipes);
   }

   public BrewingStandMenu(int containerId, PlayerInventory inventory, MenuHost host) {
      super(MenuType.MERCHANT, containerId);
      this.blockEntity = host;
      // The container is built on the same host the menu holds, so both read and write one shared
      // state.
      this.container = new BrewingState(host);
      this.addSlot(new Slot(this.container, 0, 136, 37));
      this.addSlot(new Slot(this.container, 1, 162, 37));
      this.addSlot(new SlotMenuHandler(inventory.holder, host, this.container, 2, 220, 37));

      int i;
      int j;
      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            this.addSlot(new Slot(inventory, j + i * 9 + 9, 108 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(inventory, i, 108 + i * 18, 142));
      }

   }

   @Override
   public void slotsChanged(ItemContainer changed) {
      // Updates the container before the base class handles the change, so the base call sees the
      // refreshed state.
      this.container.update();
      super.slotsChanged(changed);
   }

   public RecipeList getRecipes() {
      return this.blockEntity.getItems();
   }

   public BrewingStandMenu(int containerId, PlayerInventory inventory) {
      // Builds a StorageHandler host from the inventory's holder when no host is given.
      this(containerId, inventory, new StorageHandler(inventory.holder));
   }

   public void setBrewing(boolean brewing) {
      this.brewing = brewing;
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack itemstack = ItemStack.EMPTY;
      Slot slot;
      if ((slot = this.slots.get(index)) != null && slot.hasItem()) {
         ItemStack itemstack1;
         itemstack = (itemstack1 = slot.getItem()).copy();
         ItemStack itemstack2;
         // Shift-clicking the output sends it into player slots 3–38 from the end, then calls
         // onQuickCraft with the moved stack and the original copy, and plays the sound.
         if (index == 2) {
            if (!this.moveItemStackTo(itemstack1, 3, 39, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(itemstack1, itemstack);
            itemstack2 = itemstack1;
            this.playBrewSound();
         } else if (index != 0 && index != 1) {
            // Main inventory slots 3–29 move to hotbar slots 30–38 and the hotbar moves to the
            // main inventory. Indices 39 and up move nothing.
            if (index >= 3 && index < 30) {
               if (!this.moveItemStackTo(itemstack1, 30, 39, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (index >= 30 && index < 39 && !this.moveItemStackTo(itemstack1, 3, 30, false)) {
               return ItemStack.EMPTY;
            }

            itemstack2 = itemstack1;
         } else {
            // Inputs 0 and 1 go back into player slots 3–38, filling from the start.
            if (!this.moveItemStackTo(itemstack1, 3, 39, false)) {
               return ItemStack.EMPTY;
            }

            itemstack2 = itemstack1;
         }

         ItemStack itemstack3;
         if (itemstack2.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
            itemstack3 = itemstack1;
         } else {
            slot.setChanged();
            itemstack3 = itemstack1;
         }

         // An unchanged count means nothing moved, so EMPTY is returned instead of the copy of the
         // original.
         if (itemstack3.getCount() == itemstack.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(player, itemstack1);
      }

      return itemstack;
   }

   @Override
   public boolean stillValid(Player player) {
      // The menu stays valid only while the host's carried player is this exact player object.
      if (this.blockEntity.getCarried() == player) {
         return true;
      }
      return false;
   }

   @Override
   public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
      return false;
   }

   private void playBrewSound() {
      // Plays only on the server, at the host's position. The host must be an Entity or the cast
      // fails.
      if (!this.blockEntity.getLevel().isClientSide) {
         Entity entity = (Entity)this.blockEntity;
         this.blockEntity.getLevel().playLocalSound(entity.getX(), entity.getY(), entity.getZ(), this.blockEntity.getSlotType(), MobType.NEUTRAL, 1.0F, 1.0F, false);
      }

   }

   public int getBrewTime() {
      return this.brewTime;
   }

   public boolean isBrewing() {
      return this.brewing;
   }

   public void setBrewTime(int brewTime) {
      this.brewTime = brewTime;
   }

   public int getFuelAmount() {
      return this.container.getSelectedSlot();
   }

   public void setDirtyFlag(boolean flag) {
      this.dirty = flag;
   }
}
