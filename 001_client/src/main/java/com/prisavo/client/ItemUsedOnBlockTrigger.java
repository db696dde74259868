/*
 * Criterion trigger for a player using an item stack on a block: trigger reads the block state at
 * the position and hands triggerMatching a predicate that runs each check's canInsert on it, while
 * parseTrigger builds checks from JSON location and item predicates under this trigger's id.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class ItemUsedOnBlockTrigger extends TriggerRegistry
{
   public static final ResourceLocation ITEM_USED_ON_BLOCK;
   
   private final ResourceLocation id;

   public ItemUsedOnBlockTrigger() {
      this(ItemUsedOnBlockTrigger.ITEM_USED_ON_BLOCK);
   }

   /**
    * The same check, a location and an item at a block, fired under another id.
    */
   public ItemUsedOnBlockTrigger(final ResourceLocation id) {
      this.id = id;
   }

   public ResourceLocation getId() {
      return this.id;
   }
   
   public void trigger(final ServerSidePlayer player, final BlockPos pos, final ItemStack stack) {
      final BlockState state = player.getLevel().getState(pos);
      // The state is read once and shared by every check's test.
      this.triggerMatching(player, (Predicate<LocationItemCheck>) check -> check.canInsert(state, player.getLevel(), pos, stack));
   }
   
   public LocationItemCheck parseTrigger(final JsonObject jsonObject, final ConditionList player, final DeserializationContext context) {
      // Missing keys reach fromJson as null, which is what Gson's get returns for them.
      final LocationPredicate location = LocationPredicate.fromJson(jsonObject.get("location"));
      final ItemPredicate item = ItemPredicate.fromJson(jsonObject.get("item"));
      return new LocationItemCheck(this.id, player, location, item);
   }
   
   static {
      ITEM_USED_ON_BLOCK = new ResourceLocation("item_used_on_block");
   }
}
