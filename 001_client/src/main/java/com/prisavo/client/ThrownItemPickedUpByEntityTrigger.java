/*
 * Trigger identified as thrown_item_picked_up_by_entity. parseTrigger reads an item predicate and
 * entity conditions from JSON into an ItemUsedOnEntityTrigger, and trigger fires each registered
 * instance for the player whose checks match the item and entity.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ThrownItemPickedUpByEntityTrigger extends TriggerRegistry
{
	 public static final ResourceLocation TRIGGER_ID = new ResourceLocation("thrown_item_picked_up_by_entity");

	  public void trigger(ServerSidePlayer itemHolder, ItemStack item, Entity entity) {
	    // The entity context is built once, outside the lambda, so every instance's check reuses
	    // it.
	    LootContext3 entityContext = EntityPredicate.createContext(itemHolder, entity);
	    triggerMatching(itemHolder, ((ItemUsedOnEntityTrigger trigger) -> {
		      return trigger.matches(itemHolder, item, entityContext);
		    }));
	  }

	  @Override
	  public ItemUsedOnEntityTrigger parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext deserializationContext) {
	    ItemPredicate item = ItemPredicate.deserialize(json.get("item"));
	    ConditionList entityConditions = ConditionList.fromJson(json, "entity", deserializationContext);
	    return new ItemUsedOnEntityTrigger(conditions, item, entityConditions);
	  }

	@Override
	public ResourceLocation getId() {
		return TRIGGER_ID;
	}
}
