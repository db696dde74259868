/*
 * Static helpers for stack lists and containers: taking or splitting a slot's stack, removing
 * stacks that match a predicate up to a limit, and reading and writing stacks as an NBT list under
 * "Items" with a byte slot index per entry.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class InventoryUtils {

   public static ItemStack takeStack(List pool, int slot) {
      // Out-of-range slots return EMPTY without touching the list; otherwise the slot is set to
      // EMPTY and its old stack is returned.
      return slot >= 0 && slot < pool.size() ? (ItemStack)pool.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
   }

   public static void readItems(CompoundTag data, NonNullList output) {
      ListTag list = data.getList("Items", 10);

      for(int i = 0; i < list.size(); ++i) {
         CompoundTag compoundTag = list.getCompound(i);
         // Masking with 255 reads the signed byte as 0 to 255, so slots above 127 survive the
         // round trip; entries beyond the output size are dropped.
         int j = compoundTag.getByte("Slot") & 255;
         if (j >= 0 && j < output.size()) {
            output.set(j, ItemStack.fromTag(compoundTag));
         }
      }

   }

   public static int removeMatching(ItemContainer container, Predicate predicate, int max, boolean dryRun) {
      int movedItemCount = 0;

      for(int slotIndex = 0; slotIndex < container.getContainerSize(); ++slotIndex) {
         ItemStack itemStack = container.getItem(slotIndex);
         // Passes the remaining budget; a negative max stays negative, which removeFrom treats as
         // no limit.
         int moved = removeFrom(itemStack, predicate, max - movedItemCount, dryRun);
         if (moved > 0 && !dryRun && itemStack.isEmpty()) {
            container.setItem(slotIndex, ItemStack.EMPTY);
         }

         movedItemCount += moved;
      }

      return movedItemCount;
   }

   public static ItemStack splitStack(List pool, int slot, int amount) {
      return slot >= 0 && slot < pool.size() && !((ItemStack)pool.get(slot)).isEmpty() && amount > 0 ? ((ItemStack)pool.get(slot)).split(amount) : ItemStack.EMPTY;
   }

   public static int removeFrom(ItemStack stack, Predicate predicate, int maxItems, boolean dryRun) {
      if (!stack.isEmpty() && predicate.test(stack)) {
         if (dryRun) {
            // A dry run reports the whole matching count without shrinking and ignores maxItems.
            return stack.getCount();
         } else {
            int i = maxItems < 0 ? stack.getCount() : Math.min(maxItems, stack.getCount());
            stack.shrink(i);
            return i;
         }
      } else {
         return 0;
      }
   }

   public static CompoundTag writeItems(CompoundTag data, NonNullList items, boolean includeEmpty) {
      ListTag listTag = new ListTag();

      for(int i = 0; i < items.size(); ++i) {
         ItemStack itemStack = (ItemStack)items.get(i);
         if (!itemStack.isEmpty()) {
            CompoundTag compoundTag = new CompoundTag();
            compoundTag.putByte("Slot", (byte)i);
            itemStack.save(compoundTag);
            listTag.add(compoundTag);
         }
      }

      // With includeEmpty false, a list with no non-empty stacks leaves any existing Items key
      // unchanged.
      if (!listTag.isEmpty() || includeEmpty) {
         data.put("Items", listTag);
      }

      return data;
   }

   public static CompoundTag writeAllItems(CompoundTag data, NonNullList items) {
      return writeItems(data, items, true);
   }
}
