/*
 * Drives a cartography-table menu with a map slot, an additional-item slot and a result slot,
 * followed by the player's main inventory and hotbar. Every slot change ends in slotsChanged. It
 * either clears a stale result or, with both inputs present, has updateMapOptions build a tagged
 * copy of the map according to the additional item. quickMoveStack routes shift-clicked stacks
 * into the inputs by item type, and removed clears the result and returns the inputs to the
 * player.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;

public final class CartographyMenu extends AbstractContainerMenu {
   public static final int ADDITIONAL_SLOT = 1;
   private static final int PLAYER_END_SLOT = 39;
   private static final int HOTBAR_START_SLOT = 30;
   public static final int MAP_SLOT = 0;
   private static final int MAIN_END_SLOT = 30;
   private static final int PLAYER_START_SLOT = 3;
   public long lastSeenValue;
   public final ItemContainer inputContainer;
   private final EntityLookup containerAccess;
   private final ResultContainer resultContainer;
   public static final int RESULT_SLOT = 2;

   /**
    * Runs inside the access callback with the world and does nothing if the map has no saved state
    * there. Paper on an unlocked map below scale 4 yields one copy tagged map_scale_direction, and
    * glass pane on an unlocked map yields one copy tagged map_to_lock. Glowstone dust yields two
    * plain copies. Any other pairing, such as paper or glass pane on a locked map, empties the
    * result instead.
    */
   private void updateMapOptions(ItemStack map, ItemStack additional, ItemStack currentResult) {
      this.containerAccess.forEach((BiConsumer<Level, BlockPos>) (level, pos) -> {
         MapItemSavedData mapData;
         if ((mapData = FilledMapItem.getMapState(map, level)) != null) {
            ItemStack result;
            ItemStack candidate;
            if (additional.isItem(Items.PAPER) && !mapData.locked && mapData.scale < 4) {
               result = map.copy();
               candidate = result;
               result.setCount(1);
               result.getOrCreateTag().putInt("map_scale_direction", 1);
               this.broadcastChanges();
            } else if (!additional.isItem(Items.GLASS_PANE) || mapData.locked) {
               if (additional.isItem(Items.GLOWSTONE_DUST)) {
                  result = map.copy();
                  candidate = result;
                  result.setCount(2);
                  this.broadcastChanges();
               } else {
                  this.resultContainer.takeStack(2);
                  this.broadcastChanges();
                  return;
               }
            } else {
               result = map.copy();
               candidate = result;
               result.setCount(1);
               result.getOrCreateTag().putBoolean("map_to_lock", true);
               this.broadcastChanges();
            }

            // The result is set only when the new stack differs from the one already there.
            if (!ItemStack.isSameStack(candidate, currentResult)) {
               this.resultContainer.setItem(2, result);
               this.broadcastChanges();
            }
         }

      });
   }

   @Override
   public void slotsChanged(ItemContainer container) {
      ItemStack map = this.inputContainer.getItem(0);
      ItemStack additional = this.inputContainer.getItem(1);
      ItemStack currentResult;
      // Any slot change is handled the same way, whichever container it came from. A result left
      // over while an input is empty goes through takeStack(2).
      if (!(currentResult = this.resultContainer.getItem(2)).isEmpty6() && (map.isEmpty6() || additional.isEmpty6())) {
         this.resultContainer.takeStack(2);
      } else {
         // Nothing can be computed without both inputs, and with no result present there is
         // nothing to clear.
         if (map.isEmpty6() || additional.isEmpty6()) {
            return;
         }

         this.updateMapOptions(map, additional, currentResult);
      }

   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack original = ItemStack.EMPTY;
      Slot slot;
      if ((slot = this.slots.get(index)) != null && slot.hasItem()) {
         ItemStack stack;
         original = (stack = slot.getItem()).copy();
         ItemStack moved;
         if (index == 2) {
            // onCraftedBy runs before the move, on the stack still in the result slot.
            stack.getItem().onCraftedBy(stack, player.level, player);
            if (!this.moveItemStackTo(stack, 3, 39, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(stack, original);
            moved = stack;
         } else if (index != 1 && index != 0) {
            // Stacks are routed by type first: filled maps only to slot 0, and paper, glass panes
            // and glowstone dust only to slot 1. If that slot refuses, nothing moves. Other items
            // swap between main inventory (3–29) and hotbar (30–38).
            if (stack.isItem(Items.FILLED_MAP)) {
               if (!this.moveItemStackTo(stack, 0, 1, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (stack.isItem(Items.PAPER) || stack.isItem(Items.GLASS_PANE) || stack.isItem(Items.GLOWSTONE_DUST)) {
               if (!this.moveItemStackTo(stack, 1, 2, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (index >= 3 && index < 30) {
               if (!this.moveItemStackTo(stack, 30, 39, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (index >= 30 && index < 39 && !this.moveItemStackTo(stack, 3, 30, false)) {
               return ItemStack.EMPTY;
            }

            moved = stack;
         } else {
            if (!this.moveItemStackTo(stack, 3, 39, false)) {
               return ItemStack.EMPTY;
            }

            moved = stack;
         }

         if (moved.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
         }

         // setChanged runs in both cases, unlike the emptying above.
         slot.setChanged();
         // An unchanged count means nothing moved, which is reported as EMPTY.
         if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(player, stack);
         this.broadcastChanges();
      }

      return original;
   }

   @Override
   public boolean stillValid(Player player) {
      return stillValid(this.containerAccess, player, Blocks2.CARTOGRAPHY_TABLE);
   }

   @Override
   public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
      // Excludes the result slot, so gathering matching stacks never draws from the result
      // container.
      return slot.container != this.resultContainer && super.canTakeItemForPickAll(stack, slot);
   }

   public CartographyMenu(int containerId, PlayerInventory inventory, EntityLookup access) {
      super(MenuType.CARTOGRAPHY_TABLE, containerId);
      this.inputContainer = new RegisteredTask(this, 2);
      this.resultContainer = new SyncedContainer(this);
      this.containerAccess = access;
      // Slots are added in index order: map 0, additional 1, result 2, then inventory 3–38 laid
      // out in rows of 9.
      this.addSlot(new EdibleItem(this, this.inputContainer, 0, 15, 15));
      this.addSlot(new FuelSlot(this, this.inputContainer, 1, 15, 52));
      this.addSlot(new CountingBlock(this, this.resultContainer, 2, 145, 39, access));
      containerId = 0;

      int row;
      for(row = containerId; row < 3; ++row) {
         int firstColumn = 0;

         for(containerId = firstColumn; containerId < 9; ++containerId) {
            int slotIndex = containerId + row * 9 + 9;
            int x = 8 + containerId * 18;
            this.addSlot(new Slot(inventory, slotIndex, x, 84 + row * 18));
         }

         containerId = row + 1;
      }

      row = containerId = 0;

      for(containerId = row; containerId < 9; ++containerId) {
         int hotbarSlot = containerId;
         this.addSlot(new Slot(inventory, hotbarSlot, 8 + hotbarSlot * 18, 142));
      }

   }

   public CartographyMenu(int containerId, PlayerInventory inventory) {
      this(containerId, inventory, EntityLookup.EMPTY);
   }

   @Override
   public void removed(Player player) {
      super.removed(player);
      // The result stack is discarded through takeStack(2) before the inputs are returned to the
      // player.
      this.resultContainer.takeStack(2);
      this.containerAccess.forEach((BiConsumer<Level, BlockPos>) (level, pos) -> {
         this.clearContainer(player, this.inputContainer);
      });
   }
}
