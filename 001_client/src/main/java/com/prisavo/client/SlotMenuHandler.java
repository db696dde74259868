/*
 * Output slot of a trading menu. Players cannot place items in it. It counts how many items are
 * taken and reports that count through onCraftedBy before resetting it. On a take, it applies the
 * active offer to the two input slots in either order, and it adds the offer's xp to the menu's
 * state id.
 */
package com.prisavo.client;

public final class SlotMenuHandler extends Slot {
   private final Player player;
   private final BrewingState slots;
   /**
    * Running count of items taken since the last checkTakeAchievements; reset to 0 there.
    */
   private int pending;
   private final MenuHost progress;

   public SlotMenuHandler(Player player, MenuHost progress, BrewingState slots, int index, int x, int y) {
      super(slots, index, x, y);
      this.player = player;
      this.progress = progress;
      this.slots = slots;
   }

   @Override
   public boolean mayPlace(ItemStack stack) {
      return false;
   }

   @Override
   public ItemStack remove(int amount) {
      if (this.hasItem()) {
         // Counted before super.remove and capped at the stack size, so asking for 64 from a stack
         // of 5 adds 5.
         this.pending += Math.min(amount, this.getItem().getCount());
      }

      return super.remove(amount);
   }

   @Override
   public void checkTakeAchievements(ItemStack stack) {
      stack.onCraftedBy(this.player.level, this.player, this.pending);
      this.pending = 0;
   }

   @Override
   public void onQuickCraft(ItemStack stack, int amount) {
      this.pending += amount;
      // The quick-craft amount is added first so it is included in the count reported to
      // onCraftedBy.
      this.checkTakeAchievements(stack);
   }

   @Override
   public void onTake(Player player, ItemStack stack) {
      // Must run before the purchase so the reported count reflects the take that triggered it.
      this.checkTakeAchievements(stack);
      MerchantOffer offer = this.slots.getActiveOffer();
      if (offer != null) {
         ItemStack first = this.slots.getItem(0);
         ItemStack second = this.slots.getItem(1);
         // The reversed order is tried only when the first fails, so offers match whichever input
         // slot holds which item. On success the possibly changed stacks are written back to slots
         // 0 and 1.
         if (offer.tryPurchase(first, second) || offer.tryPurchase(second, first)) {
            this.progress.addSlotListener(offer);
            player.awardStat(Stat.TRADED_WITH_VILLAGER);
            this.slots.setItem(0, first);
            this.slots.setItem(1, second);
         }

         // Runs whenever an offer is active, even if neither purchase order succeeded.
         this.progress.setStateId(this.progress.getStateId() + offer.getXp());
      }

   }
}
