/*
 * Enchanting menu with an item slot 0 and a lapis slot 1, followed by player inventory slots 2–28
 * and hotbar slots 29–37. slotsChanged counts bookshelves around the table, seeds a Random with
 * the synced seed and fills three cost, id and level previews. clickMenuButton re-rolls the same
 * enchantment list from that seed plus the option, applies it and spends lapis. The three costs,
 * the seed, the three ids and the three levels are registered as ten data slots in a fixed order.
 * All world work, including returning items on close, runs only inside access.forEach.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

public final class EnchantmentMenu extends AbstractContainerMenu {
   /**
    * One cost per option 0–2, where 0 marks an option that cannot be chosen.
    */
   public final int[] enchantCosts;
   /**
    * A value of -1 here and in enchantIds means the option has no preview.
    */
   public final int[] enchantLevels;
   /**
    * The preview and the enchant roll from this same seed, so both produce the same list. It is
    * synced as a data slot and replaced from the player's experience seed after each enchant.
    */
   private final ChangeTrackedInt seed;
   public final int[] enchantIds;
   private final ItemContainer enchantSlots = new RegisteredTask(this, 2);
   private final Random random = new Random();
   private final EntityLookup access;

   @Override
   public boolean stillValid(Player player) {
      return stillValid(this.access, player, Blocks2.ENCHANTING_TABLE);
   }

   public EnchantmentMenu(int containerId, PlayerInventory inventory) {
      this(containerId, inventory, EntityLookup.EMPTY);
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack itemstack = ItemStack.EMPTY;
      Slot slot;
      if ((slot = this.slots.get(index)) != null && slot.hasItem()) {
         ItemStack itemstack1;
         itemstack = (itemstack1 = slot.getItem()).copy();
         if (index == 0) {
            // Item and lapis slots both go back into player slots 2–37, filling from the end.
            if (!this.moveItemStackTo(itemstack1, 2, 38, true)) {
               return ItemStack.EMPTY;
            }
         } else if (index == 1) {
            if (!this.moveItemStackTo(itemstack1, 2, 38, true)) {
               return ItemStack.EMPTY;
            }
         } else if (itemstack1.isItem(ItemRegistry.LAPIS_LAZULI)) {
            if (!this.moveItemStackTo(itemstack1, 1, 2, true)) {
               return ItemStack.EMPTY;
            }
         } else {
            // Any other item moves only if slot 0 is empty and accepts it, and then only a single
            // item moves: a stack of 16 books puts 1 in slot 0 and leaves 15 behind.
            if (this.slots.get(0).hasItem() || !this.slots.get(0).mayPlace(itemstack1)) {
               return ItemStack.EMPTY;
            }

            ItemStack itemstack2;
            (itemstack2 = itemstack1.copy()).setCount(1);
            itemstack1.shrink(1);
            this.slots.get(0).set(itemstack2);
         }

         ItemStack itemstack3;
         if (itemstack1.isEmpty6()) {
            slot.set(ItemStack.EMPTY);
            itemstack3 = itemstack1;
         } else {
            slot.setChanged();
            itemstack3 = itemstack1;
         }

         if (itemstack3.getCount() == itemstack.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(player, itemstack1);
      }

      return itemstack;
   }

   public int getLapisCount() {
      ItemStack itemstack;
      if ((itemstack = this.enchantSlots.getItem(1)).isEmpty6()) {
         return 0;
      } else {
         return itemstack.getCount();
      }
   }

   public EnchantmentMenu(int containerId, PlayerInventory inventory, EntityLookup access) {
      super(MenuType.ENCHANTMENT, containerId);
      this.seed = ChangeTrackedInt.createDefault();
      this.enchantCosts = new int[3];
      this.enchantIds = new int[]{-1, -1, -1};
      this.enchantLevels = new int[]{-1, -1, -1};
      this.access = access;
      this.addSlot(new EnchantSlot(this, this.enchantSlots, 0, 15, 47));
      this.addSlot(new IngredientRecipe(this, this.enchantSlots, 1, 35, 47));

      int i;
      int j;
      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            this.addSlot(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(inventory, i, 8 + i * 18, 142));
      }

      // The registration order (three costs, seed, three ids, three levels) fixes each value's
      // data slot index, so reordering these calls changes which index carries which value.
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantCosts, 0));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantCosts, 1));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantCosts, 2));
      // The seed starts from the holder's experience seed.
      this.addDataSlot(this.seed).setValue(inventory.holder.getExperienceSeed());
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantIds, 0));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantIds, 1));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantIds, 2));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantLevels, 0));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantLevels, 1));
      this.addDataSlot(ChangeTrackedInt.forArray(this.enchantLevels, 2));
   }

   private List getEnchantmentList(ItemStack stack, int option, int cost) {
      // Seeding with seed + option makes the list for one option repeatable, so the preview built
      // in slotsChanged matches what clickMenuButton applies for the same item and cost.
      this.random.setSeed(this.seed.getValue() + option);
      List list = EnchantmentHelper.rollEnchants(this.random, stack, cost, false);
      // If a book rolls more than one enchantment, one entry chosen at random is removed.
      if (stack.isItem(ItemRegistry.BOOK) && list.size() > 1) {
         list.remove(this.random.nextInt(list.size()));
      }

      return list;
   }

   @Override
   public boolean clickMenuButton(Player player, int option) {
      ItemStack itemstack = this.enchantSlots.getItem(0);
      ItemStack itemstack1 = this.enchantSlots.getItem(1);
      // i = option + 1 is both the lapis count spent and the minimum level needed. For example,
      // option 2 needs 3 lapis and a level of at least 3 and at least its cost.
      int i = option + 1;
      // Instabuild skips the lapis and level checks, but a positive cost and an item in slot 0 are
      // still required.
      if (!itemstack1.isEmpty6() && itemstack1.getCount() >= i || player.getAbilities().instabuild) {
         if (this.enchantCosts[option] > 0 && !itemstack.isEmpty6() && (player.experienceLevel >= i && player.experienceLevel >= this.enchantCosts[option] || player.getAbilities().instabuild)) {
            this.access.forEach((world, pos) -> {
               ItemStack itemstack2 = itemstack;
               List list;
               // The list is rolled again from the preview's seed. An empty list changes nothing,
               // though the method still returns true.
               if (!(list = this.getEnchantmentList(itemstack, option, this.enchantCosts[option])).isEmpty()) {
                  player.applyDamageAbsorption(itemstack, i);
                  boolean flag;
                  // A book is replaced in slot 0 by a new enchanted book carrying a copy of the
                  // book's tag, and the entries are added through EnchantedBookItem.
                  if (flag = itemstack.isItem(ItemRegistry.BOOK)) {
                     itemstack2 = new ItemStack(ItemRegistry.ENCHANTED_BOOK);
                     CompoundTag tag;
                     if ((tag = itemstack.getTag()) != null) {
                        itemstack2.setTag(tag.copy());
                     }

                     this.enchantSlots.setItem(0, itemstack2);
                  }

                  int k;
                  for (k = 0; k < list.size(); ++k) {
                     IndexedLevelView inst = (IndexedLevelView) list.get(k);
                     if (flag) {
                        EnchantedBookItem.addEnchantment(itemstack2, inst);
                     } else {
                        // Any other item gets each entry applied with inst.level and inst.index.
                        itemstack2.enchant(inst.level, inst.index);
                     }
                  }

                  if (!player.getAbilities().instabuild) {
                     // Outside instabuild, i lapis are used up and an emptied slot is set to
                     // EMPTY.
                     itemstack1.shrink(i);
                     if (itemstack1.isEmpty6()) {
                        this.enchantSlots.setItem(1, ItemStack.EMPTY);
                     }
                  }

                  player.awardStat(Stat.ENCHANT_ITEM);
                  if (player instanceof ServerSidePlayer) {
                     CriteriaTriggers.itemEnchanted.trigger((ServerSidePlayer)player, itemstack2, i);
                  }

                  this.enchantSlots.tick();
                  // A new seed from the player makes the next previews differ, and slotsChanged
                  // then recomputes them for the enchanted item.
                  this.seed.setValue(player.getExperienceSeed());
                  this.slotsChanged(this.enchantSlots);
                  // The pitch is randomised between 0.9 and just under 1.0.
                  world.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_ENCHANTMENT_TABLE_USE, MobType.BLOCKS, 1.0F, world.random.nextFloat() * 0.1F + 0.9F);
               }

            });
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public void removed(Player player) {
      super.removed(player);
      this.access.forEach((world, pos) -> {
         // Returns the item and the lapis to the player when the menu closes.
         clearContainer(player, this.enchantSlots);
      });
   }

   public int getSeed() {
      return this.seed.getValue();
   }

   @Override
   public void slotsChanged(ItemContainer container) {
      // Only changes to the two enchanting slots recompute the previews.
      if (container == this.enchantSlots) {
         ItemStack itemstack;
         // Previews need an enchantable item in slot 0. Otherwise all three options are reset to
         // cost 0 and id and level -1.
         if (!(itemstack = container.getItem(0)).isEmpty6() && itemstack.isEnchantable()) {
            this.access.forEach((world, pos) -> {
               // count bookshelves around the table whose line of sight is free
               int i = 0;

               int k;
               int j;
               for(k = -1; k <= 1; ++k) {
                  for(j = -1; j <= 1; ++j) {
                     // Each of the 8 neighbouring columns must be empty at table height and one
                     // block above before the ring beyond it counts. A straight neighbour checks
                     // the one position two blocks out, and a diagonal neighbour also checks the
                     // two positions beside its corner. This ties each of the 16 ring positions to
                     // exactly one neighbour and counts it at two heights, for at most 32.
                     if ((k != 0 || j != 0) && world.isEmptyBlock(pos.offsetBy(j, 0, k)) && world.isEmptyBlock(pos.offsetBy(j, 1, k))) {
                        if (world.getState(pos.offsetBy(j * 2, 0, k * 2)).is(Blocks2.BOOKSHELF)) {
                           ++i;
                        }

                        if (world.getState(pos.offsetBy(j * 2, 1, k * 2)).is(Blocks2.BOOKSHELF)) {
                           ++i;
                        }

                        if (j != 0 && k != 0) {
                           if (world.getState(pos.offsetBy(j * 2, 0, k)).is(Blocks2.BOOKSHELF)) {
                              ++i;
                           }

                           if (world.getState(pos.offsetBy(j * 2, 1, k)).is(Blocks2.BOOKSHELF)) {
                              ++i;
                           }

                           if (world.getState(pos.offsetBy(j, 0, k * 2)).is(Blocks2.BOOKSHELF)) {
                              ++i;
                           }

                           if (world.getState(pos.offsetBy(j, 1, k * 2)).is(Blocks2.BOOKSHELF)) {
                              ++i;
                           }
                        }
                     }
                  }
               }

               // Costs are rolled from the seed alone, so they stay the same for an unchanged
               // seed, bookshelf count and item.
               this.random.setSeed(this.seed.getValue());

               int l;
               for(k = 0; k < 3; ++k) {
                  this.enchantCosts[k] = EnchantmentHelper.getEnchantCost(this.random, k, i, itemstack);
                  this.enchantIds[k] = -1;
                  this.enchantLevels[k] = -1;
                  // An option whose cost is below its number k + 1 is disabled; for example, a
                  // rolled cost of 2 for option 2 becomes 0.
                  if (this.enchantCosts[k] < k + 1) {
                     this.enchantCosts[k] = 0;
                  }
               }

               for(k = 0; k < 3; ++k) {
                  if (this.enchantCosts[k] > 0) {
                     List list;
                     if ((list = this.getEnchantmentList(itemstack, k, this.enchantCosts[k])) != null && !list.isEmpty()) {
                        // One entry of the rolled list is picked at random to show as the preview,
                        // while the enchant itself applies the whole list.
                        l = this.random.nextInt(list.size());
                        IndexedLevelView inst = (IndexedLevelView) list.get(l);
                        this.enchantIds[k] = Registries.ENCHANTMENT.getId(inst.level);
                        this.enchantLevels[k] = inst.index;
                     }
                  }
               }

               // Sends the changed data slot values so the three previews reach the client.
               this.broadcastChanges();
            });
         } else {
            for(int i = 0; i < 3; ++i) {
               this.enchantCosts[i] = 0;
               this.enchantIds[i] = -1;
               this.enchantLevels[i] = -1;
            }

         }
      }
   }
}
