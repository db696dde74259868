/*
 * Builds an anvil-style menu with two input slots, one result slot, and the player's 27 main and 9
 * hotbar slots. It recomputes the result whenever an input changes. slotsChanged calls
 * updateResult, which checks the inputs, derives damage from both stacks when two are present, and
 * passes a base stack to createResult. createResult strips enchantments back to treasure ones and
 * sets the repair cost. quickMoveStack moves shift-clicked stacks by fixed index ranges, and
 * removed returns the inputs to the player.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public final class AnvilMenu extends AbstractContainerMenu {
   /**
    * The literal slot indices used below follow this layout: 0 and 1 are inputs, 2 is the result,
    * 3–29 are the main inventory and 30–38 the hotbar, with 39 as the exclusive end. MAIN_END_SLOT
    * and HOTBAR_START_SLOT are both 30 because the ranges end exclusively.
    */
   public static final int HOTBAR_MID_SLOT = 35;
   public static final int LEFT_INPUT_SLOT = 0;
   private static final int PLAYER_END_SLOT = 39;
   private final EntityLookup containerAccess;
   public final ItemContainer inputContainer;
   private static final int MAIN_END_SLOT = 30;
   private static final int HOTBAR_START_SLOT = 30;
   private static final int MAIN_START_SLOT = 3;
   public static final int RIGHT_INPUT_SLOT = 1;
   public static final int RESULT_SLOT = 2;
   private final ItemContainer resultContainer;

   @Override
   public void removed(Player player) {
      super.removed(player);
      // Inputs go back to the player only when the access lookup invokes this callback.
      this.containerAccess.forEach((BiConsumer<Level, BlockPos>) (level, pos) -> {
         this.clearContainer(player, this.inputContainer);
      });
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      // Returns a copy of the clicked stack as it was before the move, or EMPTY when nothing
      // moved. A result goes to slots 3–38 filling from the end, and inputs go back to 3–38. Other
      // stacks go into the inputs unless both are occupied; in that case they swap between main
      // inventory and hotbar.
      ItemStack original = ItemStack.EMPTY;
      Slot slot;
      if ((slot = this.slots.get(index)) != null && slot.hasItem()) {
         ItemStack stack;
         original = (stack = slot.getItem()).copy();
         ItemStack left = this.inputContainer.getItem(0);
         ItemStack right = this.inputContainer.getItem(1);
         ItemStack moved;
         if (index == 2) {
            if (!this.moveItemStackTo(stack, 3, 39, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(stack, original);
            moved = stack;
         } else if (index != 0 && index != 1) {
            if (!left.isEmpty6() && !right.isEmpty6()) {
               if (index >= 3 && index < 30) {
                  if (!this.moveItemStackTo(stack, 30, 39, false)) {
                     return ItemStack.EMPTY;
                  }
               } else if (index >= 30 && index < 39 && !this.moveItemStackTo(stack, 3, 30, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (!this.moveItemStackTo(stack, 0, 2, false)) {
               return ItemStack.EMPTY;
            }

            moved = stack;
         } else {
            if (!this.moveItemStackTo(stack, 3, 39, false)) {
               return ItemStack.EMPTY;
            }

            moved = stack;
         }

         ItemStack remaining;
         if (moved.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
            remaining = stack;
         } else {
            slot.setChanged();
            remaining = stack;
         }

         if (remaining.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(player, stack);
      }

      return original;
   }

   public AnvilMenu(int containerId, PlayerInventory inventory, EntityLookup access) {
      super(MenuType.true_, containerId);
      this.resultContainer = new ResultContainer();
      this.inputContainer = new RegisteredTask(this, 2);
      this.containerAccess = access;
      this.addSlot(new ItemTypeFilterSlot(this, this.inputContainer, 0, 49, 19));
      this.addSlot(new FilteredPlacement(this, this.inputContainer, 1, 49, 40));
      this.addSlot(new PotionInputContainer(this, this.resultContainer, 2, 129, 34, access));
      containerId = 0;

      // Main inventory slots map as col + row*9 + 9, covering inventory 9–35 at 18-pixel spacing.
      // For example, row 1, column 2 gives inventory slot 20 at x 44, y 102. containerId is reused
      // as the column counter once super has received it.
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

   public AnvilMenu(int containerId, PlayerInventory inventory) {
      this(containerId, inventory, EntityLookup.EMPTY);
   }

   /**
    * Builds the output from source by removing all enchantments and then reapplying only the
    * treasure ones from source. Damage above zero is kept; otherwise the Damage tag is dropped.
    */
   private ItemStack createResult(ItemStack source, int damage, int count) {
      ItemStack result;
      (result = source.copy()).removeTagKey("Enchantments");
      result.removeTagKey("StoredEnchantments");
      if (damage > 0) {
         result.setDamageValue(damage);
      } else {
         result.removeTagKey("Damage");
      }

      result.setCount(count);
      Map kept;
      EnchantmentHelper.applyEnchantments((kept = (Map)EnchantmentHelper.getEnchantMap(source).entrySet().stream().filter((entry) -> {
         return entry.getKey().isTreasure();
      }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))), result);
      result.setRepairCost(0);
      // A book left with no treasure enchantment becomes a fresh enchanted book. Only the custom
      // name carries over; the count and damage set above are discarded.
      if (result.isItem(Items.BOOK) && kept.size() == 0) {
         result = new ItemStack(Items.ENCHANTED_BOOK);
         if (source.hasCustomHoverName()) {
            result.setHoverName(source.getHoverName());
         }
      }

      int first = 0;

      // one repair cost step per kept enchantment
      for(damage = first; damage < kept.size(); ++damage) {
         result.setRepairCost(AnvilMenu2.nextCost(result.getRepairCost()));
      }

      return result;
   }

   @Override
   public void slotsChanged(ItemContainer container) {
      super.slotsChanged(container);
      // Only input changes trigger a recompute, so writes to the result container do not come back
      // here.
      if (container == this.inputContainer) {
         this.updateResult();
      }

   }

   /**
    * Works on a copy of target. Each non-treasure enchantment on source is applied, but a treasure
    * one is applied only if target lacks it (level 0).
    */
   private ItemStack mergeEnchantments(ItemStack target, ItemStack source) {
      target = target.copy();

      for (Map.Entry entry : EnchantmentHelper.getEnchantMap(source).entrySet()) {
         Enchantment enchantment;
         if (!(enchantment = (Enchantment)entry.getKey()).isTreasure() || EnchantmentHelper.getLevelOf(enchantment, target) == 0) {
            target.enchant(enchantment, (Integer)entry.getValue());
         }
      }

      return target;
   }

   private void updateResult() {
      ItemStack left = this.inputContainer.getItem(0);
      ItemStack right = this.inputContainer.getItem(1);
      boolean hasAnyInput = !left.isEmpty6() || !right.isEmpty6();
      boolean hasBothInputs = !left.isEmpty6() && !right.isEmpty6();
      if (!hasAnyInput) {
         this.resultContainer.setItem(0, ItemStack.EMPTY);
      } else {
         // True when some present input is neither a book nor enchanted. With only one input, that
         // means there is nothing to strip, so no result is offered.
         boolean hasPlainItem = !left.isEmpty6() && !left.isItem(Items.BOOK) && !left.isEnchanted() || !right.isEmpty6() && !right.isItem(Items.BOOK) && !right.isEnchanted();
         // Stacked inputs are rejected outright; for example, two swords in one slot give an empty
         // result.
         if (left.getCount() > 1 || right.getCount() > 1 || !hasBothInputs && hasPlainItem) {
            this.resultContainer.setItem(0, ItemStack.EMPTY);
            this.broadcastChanges();
            return;
         }

         int count = 1;
         int damage;
         ItemStack base;
         if (hasBothInputs) {
            if (!left.isItem(right.getItem())) {
               this.resultContainer.setItem(0, ItemStack.EMPTY);
               this.broadcastChanges();
               return;
            }

            Item item = left.getItem();
            // Adds the remaining durability of both stacks plus a 5% bonus, using integer
            // division. For example, max 250 with damages 100 and 200 gives 150 + 50 + 12 = 212,
            // so damage is 38, floored at 0.
            int combinedDurability = item.getMaxDamage() - left.getDamageValue() + (item.getMaxDamage() - right.getDamageValue()) + item.getMaxDamage() * 5 / 100;
            damage = Math.max(item.getMaxDamage() - combinedDurability, 0);
            // Items without durability must be identical stacks, and the result then holds both
            // (count 2).
            if (!(base = this.mergeEnchantments(left, right)).isDamageableItem()) {
               if (!ItemStack.isSameStack(left, right)) {
                  this.resultContainer.setItem(0, ItemStack.EMPTY);
                  this.broadcastChanges();
                  return;
               }

               count = 2;
            }
         } else {
            boolean leftPresent = !left.isEmpty6();
            damage = leftPresent ? left.getDamageValue() : right.getDamageValue();
            base = leftPresent ? left : right;
         }

         this.resultContainer.setItem(0, this.createResult(base, damage, count));
      }

      this.broadcastChanges();
   }

   @Override
   public boolean stillValid(Player player) {
      return stillValid(this.containerAccess, player, Blocks2.ANVIL);
   }
}
