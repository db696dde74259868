/*
 * Criterion for the enchanted-item trigger that pairs an item predicate with an integer range of
 * levels. isAllowed checks both, and toJson writes them as "item" and "levels" on top of the base
 * fields.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemLevelCriteria extends AbstractCriterionInstance
{
	private final ItemPredicate itemCriteria;
	private final IntRange levelCriteria;
	
	public boolean isAllowed(ItemStack stack, int level)
	{
		// The item test runs first, so the level range is only consulted for matching stacks.
		if(!this.itemCriteria.test(stack)) return false;
		return this.levelCriteria.matches(level);
	}
	
	public static ItemLevelCriteria createDefault()
	{
		return new ItemLevelCriteria(ConditionList.EMPTY, ItemPredicate.ANY, IntRange.ANY);
	}

	public ItemLevelCriteria(ConditionList player, ItemPredicate item, IntRange levels)
	{
		super(EnchantedItemTrigger.ID, player);
		this.itemCriteria = item;
		this.levelCriteria = levels;
	}
	
	@Override
	public JsonObject toJson(GsonSerializer context)
	{
		JsonObject json = super.toJson(context);
		json.add("item", this.itemCriteria.toJson());
		json.add("levels", this.levelCriteria.toJson());
		return json;
	}
}
