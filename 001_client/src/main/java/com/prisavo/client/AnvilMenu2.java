/*
 * Computes an anvil result. onOutputChanged reads the two inputs from resultSlot, builds a changed
 * copy of the first item (repaired, merged with the second item's enchantments, renamed) and a
 * level cost, and writes the copy to stateData slot 0. setItemName stores the requested name and
 * runs that computation again. canInteract allows taking the result only when the cost is positive
 * and the player can pay it. onTakeItem then charges levels, consumes inputs using the
 * combineCount set by the last computation, and may damage the anvil block. So onOutputChanged
 * must run after every input change and before onTakeItem.
 */
package com.prisavo.client;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AnvilMenu2 extends ContainerMenuBase2 {
   private static final int INPUT_SLOT2 = 0;
   // Number of repair materials taken from the second input slot.
   private int combineCount;
   private static final int SECOND_INPUT_SLOT = 1;
   private static final int RESULT_SLOT_COUNT = 1;
   private static final int OUTPUT_SLOT = 2;
   private static final Logger LOGGER = LogManager.getLogger();
   private static final int SLOT_STEP = 1;
   /**
    * The requested name. Null or blank means any custom name is removed. onOutputChanged compares
    * it with the first input's current hover name.
    */
   private String newItemName;
   public static final int MAX_RENAME_COST = 50;
   private static final int MIN_COST_FLAG = 1;
   /**
    * Level cost of the current result, registered with addDataSlot in the constructor. A value of
    * 0 marks that no result can be taken.
    */
   private final ChangeTrackedInt repairCost = ChangeTrackedInt.createDefault();
   private static final int STATE_FLAG = 1;

   public AnvilMenu2(int i, PlayerInventory inventory) {
      this(i, inventory, EntityLookup.EMPTY);
   }

   /**
    * The name is stored before onOutputChanged runs, because that method reads newItemName. The
    * direct edit of slot 2 is then replaced by the recomputed result.
    */
   public void setItemName(String name) {
      this.newItemName = name;
      if (this.getSlot(2).hasItem()) {
         ItemStack itemstack = this.getSlot(2).getItem();
         if (StringUtils.isBlank(name)) {
            itemstack.resetHoverName();
         } else {
            itemstack.setHoverName(new PlainTextComponent(this.newItemName));
         }
      }

      this.onOutputChanged();
   }

   public AnvilMenu2(int id, PlayerInventory inventory, EntityLookup container) {
      super(MenuType.ANVIL, id, inventory, container);
      this.addDataSlot(this.repairCost);
   }

   @Override
   public boolean canPlaceItem(BlockState state) {
      return state.isInTag(BlockTags.ANVIL);
   }

   /**
    * Steps the prior-work penalty by doubling and adding one, so repeated steps give 0, 1, 3, 7,
    * 15.
    */
   public static int nextCost(int cost) {
      return cost * 2 + 1;
   }

   public int getRepairCost() {
      return this.repairCost.getValue();
   }

   @Override
   public boolean canInteract(Player player, boolean fullBlock) {
      // A cost of 0 blocks taking even for instabuild players. Otherwise instabuild skips the
      // level check.
      return (player.getAbilities().instabuild || player.experienceLevel >= this.repairCost.getValue()) && this.repairCost.getValue() > 0;
   }

   @Override
   public void onTakeItem(Player player, ItemStack itemstack) {
      if (!player.getAbilities().instabuild) {
         player.addExperienceLevels(-this.repairCost.getValue());
      }

      // Slot 0 is always cleared. Slot 1 loses combineCount items when material repair used only
      // part of the stack; otherwise it is emptied. Example: combineCount 3 on a stack of 5 leaves
      // 2, and on a stack of 3 empties it.
      this.resultSlot.setItem(0, ItemStack.EMPTY);
      if (this.combineCount > 0) {
         ItemStack itemstack1 = this.resultSlot.getItem(1);
         if (!itemstack1.isEmpty() && itemstack1.getCount() > this.combineCount) {
            itemstack1.shrink(this.combineCount);
            this.resultSlot.setItem(1, itemstack1);
         } else {
            this.resultSlot.setItem(1, ItemStack.EMPTY);
         }
      } else {
         this.resultSlot.setItem(1, ItemStack.EMPTY);
      }

      this.repairCost.setValue(0);
      // For each anvil position, non-instabuild players have a 12% chance (nextFloat below 0.12)
      // to degrade the block. A null damaged state removes the block and fires event 1029.
      // Otherwise the state is replaced with flag 2 and event 1030 fires, the same event as the
      // no-damage path.
      this.container.forEach((world, blockpos) -> {
         BlockState blockstate = world.getState(blockpos);
         if (!player.getAbilities().instabuild && blockstate.isInTag(BlockTags.ANVIL) && player.getRandom().nextFloat() < 0.12F) {
            BlockState blockstate1 = AnvilBlock.getDamagedState(blockstate);
            if (blockstate1 == null) {
               world.removeBlock(blockpos, false);
               world.levelEventAt(1029, blockpos, 0);
            } else {
               world.setBlock(blockpos, blockstate1, 2);
               world.levelEventAt(1030, blockpos, 0);
            }
         } else {
            world.levelEventAt(1030, blockpos, 0);
         }

      });
   }

   @Override
   public void onOutputChanged() {
      ItemStack itemstack = this.resultSlot.getItem(0);
      this.repairCost.setValue(1);
      // i is the cost of this operation's changes, j is the inherited repair cost of both inputs,
      // and k is the rename cost.
      int i = 0;
      int j = 0;
      int k = 0;
      if (itemstack.isEmpty()) {
         this.stateData.setItem(0, ItemStack.EMPTY);
         this.repairCost.setValue(0);
      } else {
         // Works on a copy, so the input is not touched until the result is taken. map holds the
         // copy's enchantments and receives the merged levels.
         ItemStack itemstack1 = itemstack.copy();
         ItemStack itemstack2 = this.resultSlot.getItem(1);
         Map<Enchantment, Integer> map = EnchantmentHelper.getEnchantMap(itemstack1);
         j += itemstack.getRepairCost() + (itemstack2.isEmpty() ? 0 : itemstack2.getRepairCost());
         this.combineCount = 0;
         if (!itemstack2.isEmpty()) {
            boolean flag = itemstack2.isItem(Items.ENCHANTED_BOOK) && !EnchantedBookItem.getStoredEnchantments(itemstack2).isEmpty();
            int l2;
            int i3;
            int i6;
            // Material repair. Each unit of the second stack removes up to a quarter of max damage
            // and adds 1 to the cost, until damage reaches 0 or the units run out. Example: max
            // 100, damage 60 and five units repair 25, 25 and 10, so damage reaches 0 after three
            // units, combineCount is 3 and i is 3.
            if (itemstack1.isDamageableItem() && itemstack1.getItem().overrideStackedOnOther(itemstack, itemstack2)) {
               l2 = Math.min(itemstack1.getDamageValue(), itemstack1.getMaxDamage() / 4);
               if (l2 <= 0) {
                  this.stateData.setItem(0, ItemStack.EMPTY);
                  this.repairCost.setValue(0);
                  return;
               }

               i3 = 0;

               for(i6 = l2; i6 > 0 && i3 < itemstack2.getCount(); ++i3) {
                  int j6 = itemstack1.getDamageValue() - i6;
                  ++i;
                  l2 = i6 = Math.min(j6, itemstack1.getMaxDamage() / 4);
                  itemstack1.setDamageValue(j6);
               }

               this.combineCount = i3;
            } else {
               // Without a book that stores enchantments, the second item must be the same item
               // and damageable; otherwise there is no result.
               if (!flag && (!itemstack1.isItem(itemstack2.getItem()) || !itemstack1.isDamageableItem())) {
                  this.stateData.setItem(0, ItemStack.EMPTY);
                  this.repairCost.setValue(0);
                  return;
               }

               // Durability merge. The result keeps both items' remaining durability plus a bonus
               // of 12% of max. Example: max 100 with 30 and 50 remaining gives 30 + 50 + 12 = 92,
               // so damage drops from 70 to 8 and i rises by 2.
               if (itemstack1.isDamageableItem() && !flag) {
                  l2 = itemstack.getMaxDamage() - itemstack.getDamageValue();
                  i3 = itemstack2.getMaxDamage() - itemstack2.getDamageValue();
                  i6 = i3 + itemstack1.getMaxDamage() * 12 / 100;
                  int k6 = l2 + i6;
                  int l6 = itemstack1.getMaxDamage() - k6;
                  if (l6 < 0) {
                     l6 = 0;
                  }

                  if (l6 < itemstack1.getDamageValue()) {
                     i += 2;
                     itemstack1.setDamageValue(l6);
                  }
               }

               Map<Enchantment, Integer> map1 = EnchantmentHelper.getEnchantMap(itemstack2);
               boolean flag2 = false;
               boolean flag3 = false;

               for(Enchantment enchantment1 : map1.keySet()) {
                  if (enchantment1 != null) {
                     // Each enchantment on the second item gets a new level. Equal levels rise by
                     // one (2 and 2 give 3); otherwise the higher level wins, capped later at
                     // getMaxLevel.
                     int i1 = map.getOrDefault(enchantment1, 0);
                     int j1 = map1.get(enchantment1);
                     j1 = i1 == j1 ? j1 + 1 : Math.max(j1, i1);
                     boolean flag1 = enchantment1.canEnchant(itemstack);
                     if (this.player.getAbilities().instabuild || itemstack.isItem(Items.ENCHANTED_BOOK)) {
                        flag1 = true;
                     }

                     // Each conflicting enchantment already on the first item adds 1 to the cost
                     // and rejects this enchantment. This applies even for instabuild players and
                     // books.
                     for(Enchantment enchantment : map.keySet()) {
                        if (enchantment != enchantment1 && !enchantment1.isCompatibleWith(enchantment)) {
                           ++i;
                           flag1 = false;
                        }
                     }

                     if (!flag1) {
                        flag2 = true;
                        continue;
                     }

                     flag3 = true;
                     if (j1 > enchantment1.getMaxLevel()) {
                        j1 = enchantment1.getMaxLevel();
                     }

                     map.put(enchantment1, j1);
                     // Cost per level depends on rarity; halved when combining with a book.
                     i6 = 0;
                     switch(enchantment1.getRarity()) {
                     case COMMON:
                        i6 = 1;
                        break;
                     case UNCOMMON:
                        i6 = 2;
                        break;
                     case RARE:
                        i6 = 4;
                        break;
                     case VERY_RARE:
                        i6 = 8;
                     default:
                        break;
                     }

                     // With a book, the weights 1, 2, 4 and 8 become 1, 1, 2 and 4.
                     if (flag) {
                        i6 = Math.max(1, i6 / 2);
                     }

                     // The cost adds weight times final level; for example, a rare enchantment at
                     // level 3 adds 12. A first stack larger than one resets i to 40 at this
                     // point.
                     i += i6 * j1;
                     if (itemstack.getCount() > 1) {
                        i = 40;
                     }
                  }
               }

               // Fails only if at least one enchantment was rejected and none was applied. A
               // second item with no enchantments passes.
               if (flag2 && !flag3) {
                  this.stateData.setItem(0, ItemStack.EMPTY);
                  this.repairCost.setValue(0);
                  return;
               }
            }
         }

         // Renaming costs 1. This covers clearing an existing custom name or setting a name that
         // differs from the current hover name.
         if (StringUtils.isBlank(this.newItemName)) {
            if (itemstack.hasCustomHoverName()) {
               k = 1;
               i += k;
               itemstack1.resetHoverName();
            }
         } else if (!this.newItemName.equals(itemstack.getHoverName().getString())) {
            k = 1;
            i += k;
            itemstack1.setHoverName(new PlainTextComponent(this.newItemName));
         }

         // With no change (i <= 0) there is no result. A rename-only operation (k == i) is capped
         // at 39, so it stays under the limit. Anything else costing 40 or more yields nothing for
         // non-instabuild players. Example: j of 45 plus a rename gives 46, which is capped to 39.
         this.repairCost.setValue(j + i);
         if (i <= 0) {
            itemstack1 = ItemStack.EMPTY;
         }

         if (k == i && k > 0 && this.repairCost.getValue() >= 40) {
            this.repairCost.setValue(39);
         }

         if (this.repairCost.getValue() >= 40 && !this.player.getAbilities().instabuild) {
            itemstack1 = ItemStack.EMPTY;
         }

         if (!itemstack1.isEmpty()) {
            // The result's repair cost is the higher of the two inputs' costs, stepped by nextCost
            // unless the operation was rename-only. For example, costs 3 and 1 give 7.
            int k2 = itemstack1.getRepairCost();
            if (!itemstack2.isEmpty() && k2 < itemstack2.getRepairCost()) {
               k2 = itemstack2.getRepairCost();
            }

            if (k != i || k == 0) {
               k2 = nextCost(k2);
            }

            itemstack1.setRepairCost(k2);
            EnchantmentHelper.applyEnchantments(map, itemstack1);
         }

         // Every path that reaches this line publishes the result, empty or not, and broadcasts
         // the change. The early returns clear slot 0 and zero the cost instead.
         this.stateData.setItem(0, itemstack1);
         this.broadcastChanges();
      }
   }
}
