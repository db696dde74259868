/*
 * Pairs a list of menu items with an index. Slot lookups fall back to the empty slot instead of
 * failing.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;

import java.util.List;

public final class SlotList {

   private final List entries;

   public static final int NONE = -1;
   private final int index;

   public int getIndex() {
      return this.index;
   }

   /**
    * Out-of-range slots and null entries both give SpectatorMenu.EMPTY_SLOT, so callers never receive null.
    */
   public SpectatorMenuItem getEntry(int slot) {
      if (slot >= 0 && slot < this.entries.size()) {
         return (SpectatorMenuItem) MoreObjects.firstNonNull((SpectatorMenuItem) this.entries.get(slot), SpectatorMenu.EMPTY_SLOT);
      } else {
         return SpectatorMenu.EMPTY_SLOT;
      }
   }

   public SlotList(List entries, int index) {
      // The list is stored by reference, so later changes to the caller's list show through
      // getEntry.
      this.entries = entries;
      this.index = index;
   }
}
