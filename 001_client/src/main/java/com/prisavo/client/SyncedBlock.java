/*
 * Output slot of a StonecutterMenu that refuses placed items. Taking from it uses up one input,
 * refreshes the output when an input item was removed, and may play a take sound.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;

public final class SyncedBlock extends Slot {
   @Override
   public boolean mayPlace(ItemStack stack) {
      return false;
   }

   @Override
   public void onTake(Player player, ItemStack itemStack) {
      itemStack.onCraftedBy(player.level, player, itemStack.getCount());
      this.sharedState.resultContainer.awardUsedRecipes(player);
      // remove(1) takes one input item; the output is recomputed only when that removal actually
      // returned something.
      if (!this.sharedState.inputSlotRef.remove(1).isEmpty6()) {
         this.sharedState.updateOutputSlot();
      }

      this.entityTracker.forEach((BiConsumer<Level, BlockPos>)((level, pos) -> {
         long i = level.getSeed();
         // Plays only when the level's seed differs from lastSelectedTime, which then stores it,
         // so later takes with the same value stay silent.
         if (this.sharedState.lastSelectedTime != i) {
            level.playSoundAt((Player)null, pos, SoundEventKeys.UI_STONECUTTER_TAKE_RESULT, MobType.BLOCKS, 1.0F, 1.0F);
            this.sharedState.lastSelectedTime = i;
         }

      }));
      super.onTake(player, itemStack);
   }

   public SyncedBlock(final StonecutterMenu sharedState, final ItemContainer container, final int slot, final int x, final int y, final EntityLookup entityTracker) {
      super(container, slot, x, y);
      this.sharedState = sharedState;
      this.entityTracker = entityTracker;
   }

   public final EntityLookup entityTracker;
   public final StonecutterMenu sharedState;
}
