/*
 * Applies a villager behavior tied to a composter job site. When a match starts, the villager's
 * JOB_SITE memory must point at a composter block; the villager then turns wheat into bread and
 * feeds surplus seeds into the composter. Seeds are only used beyond a per-item reserve and within
 * a fixed per-call budget. Afterwards an event is played at the composter.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

public final class ItemRestockBehavior extends MobInteractionBehavior {

   /**
    * Item kinds that count as compost input; their list index selects the running-total slot in
    * tryUseItem.
    */
   private static final List TRACKED_ITEMS;

   /**
    * Bakes only while the inventory holds 36 bread or fewer. Bread that does not fit is dropped
    * near the villager.
    */
   private void fillSlots(VillagerEntity villager) {
      ItemStackHandler inventory;
      if ((inventory = villager.getInventory()).countItem(Items.BREAD) <= 36) {
         int count = inventory.countItem(Items.WHEAT);
         int result;
         // Three wheat make one bread, and at most three are baked per call; for example, 10 wheat
         // gives min(3, 3) = 3 bread using 9 wheat, and 20 wheat is still capped at 3.
         if ((result = Math.min(3, count / 3)) != 0) {
            inventory.countItem(Items.WHEAT, result * 3);
            ItemStack leftOver = inventory.insertStack(new ItemStack(Items.BREAD, result));
            if (!leftOver.isEmpty6())
               villager.spawnAtLocation(leftOver, 0.5F);
         }
      }

   }

   private void tryUseItem(ServerLevel level, VillagerEntity villager, GlobalPos globalPos, BlockState state) {
      BlockPos pos = globalPos.getPos();
      // a full composter (level 8) is emptied first
      if (((Integer)state.getValue(Composter.ageProperty)).intValue() == 8)
         state = Composter.emptyComposter(state, level, pos);
      // Total items that may be composted per call, shared across all slots.
      int amountPerItem = 20;
      // Each tracked item keeps this many in reserve, counted across slots, before any are
      // composted.
      int stackThreshold = 10;
      int[] slotCounters = new int[TRACKED_ITEMS.size()];
      ItemStackHandler inventory = villager.getInventory();
      int slotCount = inventory.getContainerSize();
      BlockState finalState = state;
      // Slots are scanned from last to first, so reserves are filled from the front of the
      // inventory.
      int slot = slotCount - 1;

      while(slot >= 0 && amountPerItem > 0) {
         ItemStack stack = inventory.getItem(slot);
         int index;
         if ((index = TRACKED_ITEMS.indexOf(stack.getItem())) != -1) {
            int count = stack.getCount();
            int totalSoFar = slotCounters[index] += count;
            int result;
            // Only the part of the running total above the reserve is used, limited by the
            // remaining budget and the stack size. Example: a 15-seed stack gives min(5, 20, 15) =
            // 5; a second stack of 8 brings the total to 23 and gives min(13, 15, 8) = 8.
            if ((result = Math.min(Math.min(totalSoFar - stackThreshold, amountPerItem), count)) > 0) {
               amountPerItem -= result;

               for(int i = 0; i < result; ++i) {
                  finalState = Composter.tryCompost(finalState, level, stack, pos);
                  // Composting stops as soon as the level reaches 7, even if budget remains.
                  if (((Integer)finalState.getValue(Composter.ageProperty)).intValue() == 7) {
                     this.sendUpdate(level, state, pos, finalState);
                     return;
                  }
               }
            }
         }

         --slot;
      }

      this.sendUpdate(level, state, pos, finalState);
   }

   private void sendUpdate(ServerLevel level, BlockState oldState, BlockPos pos, BlockState newState) {
      // Data is 1 only when the composted state is a different object from the state after any
      // emptying, otherwise 0.
      level.playEvent(1500, pos, newState != oldState ? 1 : 0);
   }

   @Override
   public void onMatchStarted(ServerLevel level, VillagerEntity villager) {
      Optional result;
      if ((result = villager.getBrain().getMemoryInternal(MemoryKey.JOB_SITE)).isPresent()) {
         GlobalPos globalPos = (GlobalPos)result.get();
         BlockState state;
         if ((state = level.getBlockState(globalPos.getPos())).is(Blocks2.COMPOSTER)) {
            this.fillSlots(villager);
            this.tryUseItem(level, villager, globalPos, state);
         }
      }

   }

   static {
      TRACKED_ITEMS = ImmutableList.of(Items.WHEAT_SEEDS, Items.BEETROOT_SEEDS);
   }
}
