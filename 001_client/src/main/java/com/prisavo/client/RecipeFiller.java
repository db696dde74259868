/*
 * Moves recipe ingredients from a player's inventory into a slot grid. placeRecipe is the entry
 * point: it stores the player's inventory and checks that the grid's items could go back. It then
 * refills recipeBook from the inventory and either fills the grid or clears it and sends a
 * payload. fillGridFromInventory picks a batch size, caps it by the ingredients' max stack sizes,
 * empties the grid and hands layoutGrid an iterator of item ids. placeCell takes ids from such an
 * iterator and moves items one at a time. playerInventory is set only in placeRecipe, so it must
 * be set before the other inventory-using methods run.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RecipeFiller implements GridLayout {
   public static final Logger LOGGER = LogManager.getLogger();
   public final HttpMethods recipeBook = new HttpMethods();
   public AbstractSlotContainer grid;
   public PlayerInventory playerInventory;

   public RecipeFiller(AbstractSlotContainer p_19859_) {
      this.grid = p_19859_;
   }

   public void fillGridFromInventory(SlotProvider gameMode, boolean container) {
      boolean craft = this.grid.canPlaceItem(gameMode);
      int max = this.recipeBook.getBiggestCraftableStack(gameMode, (IntList)null);

      // When craft holds, this stops early if any scanned slot is already at min(max, its max
      // stack size). For example, with max 64 and a 16-stacking item at count 16, min is 16, which
      // is less than 17, so it returns.
      if (craft) {
         // Scans fuelTime*progress+1 indices and skips the index returned by getMaxProgress; the
         // other loops in this class use the same bounds.
         for(int slot = 0; slot < this.grid.getFuelTime() * this.grid.getProgress() + 1; ++slot) {
            if (slot != this.grid.getMaxProgress()) {
               ItemStack offset = this.grid.getSlot(slot).getItem();
               if (!offset.isEmpty6() && Math.min(max, offset.getMaxStackSize()) < offset.getCount() + 1) {
                  return;
               }
            }
         }
      }

      int slot2 = this.calculateStackMultiplier(container, max, craft);
      IntList offset2 = new IntArrayList();
      if (this.recipeBook.canCraftAll(gameMode, offset2, slot2)) {
         int k = slot2;

         // Lowers k to the smallest max stack size among the chosen ids. With slot2 at 64 and one
         // ingredient stacking to 16, k becomes 16.
         for(int I : offset2) {
            int l = HttpMethods.getItemById(I).getMaxStackSize();
            if (l < k) {
               k = l;
            }
         }

         // Checks again at the lowered k before the grid is emptied, so nothing is cleared when
         // that count cannot be met.
         if (this.recipeBook.canCraftAll(gameMode, offset2, k)) {
            this.clearCraftingGrid(false);
            this.layoutGrid(this.grid.getProgress(), this.grid.getFuelTime(), this.grid.getMaxProgress(), gameMode, offset2.iterator(), k);
         }
      }
   }

   /**
    * Shift takes the whole limit. Otherwise, with craft set, it starts at 64, drops to the
    * smallest non-empty count in the grid and adds one unless already 64; a smallest count of 10
    * gives 11. With neither flag it stays 1.
    */
   public int calculateStackMultiplier(boolean isShiftDown, int limit, boolean craft) {
      int f = 1;
      if (isShiftDown) {
         f = limit;
      } else if (craft) {
         f = 64;

         for(int k = 0; k < this.grid.getProgress() * this.grid.getFuelTime() + 1; ++k) {
            if (k != this.grid.getMaxProgress()) {
               ItemStack itemstack2 = this.grid.getSlot(k).getItem();
               if (!itemstack2.isEmpty6() && f > itemstack2.getCount()) {
                  f = itemstack2.getCount();
               }
            }
         }

         if (f < 64) {
            ++f;
         }
      }

      return f;
   }

   public void clearCraftingGrid(boolean p_135393_) {
      // Each valid slot's stack is copied and offered to the inventory through tryPlaceItem, and
      // the copy is set back into the slot. clearContent then empties the whole grid.
      for(int slot = 0; slot < this.grid.getSlotCount(); ++slot) {
         if (this.grid.isValidSlot(slot)) {
            ItemStack stack = this.grid.getSlot(slot).getItem().copy();
            this.playerInventory.tryPlaceItem(stack, false);
            this.grid.getSlot(slot).set(stack);
         }
      }

      this.grid.clearContent();
   }

   /**
    * Counts empty main inventory slots, which are the places a stack with no matching slot could
    * go.
    */
   private int countIngredientSlots() {
      int i = 0;

      for(ItemStack itemstack : this.playerInventory.mainSlots) {
         if (itemstack.isEmpty6()) {
            ++i;
         }
      }

      return i;
   }

    /**
     * Simulates returning every grid stack. A stack that findSlotMatching places needs no room. An
     * unmatched stack merges into an earlier unmatched stack of the same item if the sum fits its
     * max stack size, or else takes one of the i empty slots. It fails once no empty slot is left.
     */
    private boolean canPlaceAllIngredients() {
        List<ItemStack> list = Lists.newArrayList();
        int i = countIngredientSlots();

        for(int k = 0; k < this.grid.getProgress() * this.grid.getFuelTime() + 1; ++k) {
            if (k != this.grid.getMaxProgress()) {
                ItemStack itemStack = this.grid.getSlot(k).getItem();
                ItemStack itemstack1 = itemStack.copy();
                if (!itemstack1.isEmpty6()) {
                    int i1 = this.playerInventory.findSlotMatching(itemstack1);
                    if (i1 == -1 && list.size() <= i) {
                        for(ItemStack itemstack2 : list) {
                            if (itemstack2.isSameItem(itemstack1) && itemstack2.getCount() != itemstack2.getMaxStackSize() && itemstack2.getCount() + itemstack1.getCount() <= itemstack2.getMaxStackSize()) {
                                itemstack2.grow(itemstack1.getCount());
                                itemstack1.setCount(0);
                                break;
                            }
                        }

                        if (!itemstack1.isEmpty6()) {
                            if (list.size() >= i) {
                                return false;
                            }

                            list.add(itemstack1);
                        }
                    } else if (i1 == -1) {
                        return false;
                    }
                }
            }
        }

        return true;
    }



   public void placeRecipe(ServerSidePlayer entity, @Nullable SlotProvider item, boolean value) {
      // Acts only on a non-null recipe that the player's recipe book reports as forced.
      if (item != null && entity.getRecipeBook().isForced(item)) {
         this.playerInventory = entity.getInventory();
         // Creative players skip the space check.
         if (this.canPlaceAllIngredients() || entity.isCreative()) {
            // Clears recipeBook and refills it from the current main slots, so counts from an
            // earlier call do not carry over.
            this.recipeBook.clear();
            entity.getInventory().forEachMainSlot(this.recipeBook);
            this.grid.setFilter(this.recipeBook);
            if (this.recipeBook.canCraft(item, (IntList)null)) {
               this.fillGridFromInventory(item, value);
            } else {
               this.clearCraftingGrid(true);
               entity.connection.send(new KeyedPayload(entity.openContainer.containerId, item));
            }

            entity.getInventory().tick();
         }

      }
   }

   @Override
   public void placeCell(Iterator itemIdIterator, int slot, int maxAmount, int a, int b) {
      Slot resultSlot = this.grid.getSlot(slot);
      // Takes one id per call. An empty stack for that id leaves the slot alone but still advances
      // the iterator.
      ItemStack itemStack = HttpMethods.getItemById((Integer) itemIdIterator.next());
      if (!itemStack.isEmpty6()) {

         for(int i = 0; i < maxAmount; ++i) {
            this.takeOneFromSlot(resultSlot, itemStack);
         }
      }

   }

   public void takeOneFromSlot(Slot p_135395_, ItemStack itemStack) {
      // findMergeableSlot returning -1 means no source, and nothing moves. A source count above 1
      // loses one item through removeItem, while a single item is taken with takeStack. The copy,
      // trimmed to 1, then fills an empty target or grows it by one.
      int i = this.playerInventory.findMergeableSlot(itemStack);
      if (i != -1) {
         ItemStack itemstack = this.playerInventory.getItem(i).copy();
         if (!itemstack.isEmpty6()) {
            if (itemstack.getCount() > 1) {
               this.playerInventory.removeItem(i, 1);
            } else {
               this.playerInventory.takeStack(i);
            }

            itemstack.setCount(1);
            if (p_135395_.getItem().isEmpty6()) {
               p_135395_.set(itemstack);
            } else {
               p_135395_.getItem().grow(1);
            }

         }
      }
   }
}
