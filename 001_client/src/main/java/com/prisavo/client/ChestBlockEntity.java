/*
 * A 27-slot item container that can be linked to an ender chest object; while linked, open and
 * close events are forwarded to that chest, and a player stays valid only if the chest also allows
 * them. Contents are saved to and loaded from a list of tags, each tagged with a byte "Slot"
 * index. stopOpen clears the link, so setPairedChest must be called again before each opening for
 * forwarding to happen.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ChestBlockEntity extends ItemStackHandler {
   @Nullable
   private EnderChestBlockEntity pairedChest;

   public ChestBlockEntity() {
      super(27);
   }

   @Override
   public ListTag copyNonEmpty() {
      ListTag list = new ListTag();

      // Only non-empty stacks are written, so an empty container yields an empty list.
      for(int index = 0; index < this.getContainerSize(); ++ index) {
         ItemStack stack = this.getItem(index);
         if (!stack.isEmpty6()) {
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte)index);
            stack.save(tag);
            list.add(tag);
         }
      }

      return list;
   }

   @Override
   public void insertAll(ListTag list) {
      // All slots are emptied first, so any slot missing from the list ends up empty rather than
      // keeping old contents.
      for(int index = 0; index < this.getContainerSize(); ++ index) {
         this.setItem(index, ItemStack.EMPTY);
      }

      for(int index = 0; index < list.size(); ++ index) {
         CompoundTag tag = list.getCompound(index);
         // Masking with 255 turns the signed byte into 0..255; for example, byte -1 becomes 255,
         // and the bound check then drops it because 255 is not below 27.
         int slot = tag.getByte("Slot") & 255;
         if (slot >= 0 && slot < this.getContainerSize()) {
            this.setItem(slot, ItemStack.fromTag(tag));
         }
      }

   }

   /**
    * The match is by reference identity, and a null argument matches when no chest is linked.
    */
   public boolean isPairedWith(EnderChestBlockEntity chest) {
      if (this.pairedChest == chest) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean stillValid(Player player) {
      if (this.pairedChest != null && !this.pairedChest.canInteract(player)) {
         return false;
      } else {
         return super.stillValid(player);
      }
   }

   @Override
   public void stopOpen(Player player) {
      if (this.pairedChest != null) {
         this.pairedChest.onClose(player);
      }

      super.stopOpen(player);
      // The link is dropped only after the chest and the superclass have both seen the close.
      this.pairedChest = null;
   }

   @Override
   public void startOpen(Player player) {
      if (this.pairedChest != null) {
         this.pairedChest.onOpen(player);
      }

      super.startOpen(player);
   }

   public void setPairedChest(EnderChestBlockEntity chest) {
      this.pairedChest = chest;
   }
}
