/*
 * List of item stacks sized to the hotbar and pre-filled with empty stacks, with saving to and
 * loading from an NBT list tag.
 */
package com.prisavo.client;

import com.google.common.collect.ForwardingList;

import java.util.Iterator;
import java.util.List;

public final class ItemEntryList extends ForwardingList {
   private final NonNullList items = NonNullList.filled(PlayerInventory.getHotbarSize(), ItemStack.EMPTY);

   @Override
   public List delegate() {
      return this.items;
   }

   @Override
   public boolean isEmpty() {
      // Returns false at the first non-empty stack; a list whose stacks are all empty leaves the
      // loop and returns true.
      Iterator iterator = this.delegate().iterator();

      ItemStack itemStack;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         itemStack = (ItemStack)iterator.next();
      } while(itemStack.isEmpty6());

      return false;
   }

   /**
    * Writes one compound per slot, empty slots included, so positions line up with loadFrom.
    */
   public ListTag copyToStore() {
      ListTag listTag = new ListTag();
      Iterator iterator = this.delegate().iterator();

      while(iterator.hasNext()) {
         ItemStack itemStack = (ItemStack)iterator.next();
         listTag.add(itemStack.save(new CompoundTag()));
      }

      return listTag;
   }

   /**
    * Reads by position, one entry per slot; set keeps the list at its fixed hotbar size.
    */
   public void loadFrom(ListTag listTag) {
      List items = this.delegate();

      for(int i = 0; i < items.size(); ++i) {
         items.set(i, ItemStack.fromTag(listTag.getCompound(i)));
      }

   }
}
