/*
 * Criterion registered under FishingRodHookedTrigger.ID that holds three checks: an item predicate
 * for the used stack, a condition list for the entity and an item predicate for the caught item.
 * toJson adds them to the base JSON as "rod", "entity" and "item". matches tests them in that
 * order and returns false at the first that fails.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Collection;

public final class EntityItemCriterion extends AbstractCriterionInstance {

	private final ItemPredicate itemPredicate;
	private final ItemPredicate playerPredicate2;
	private final ConditionList entityPredicate;

	@Override
	public JsonObject toJson(GsonSerializer context) {
		JsonObject jsonObject = super.toJson(context);
		jsonObject.add("rod", this.playerPredicate2.serialize());
		jsonObject.add("entity", this.entityPredicate.toJson(context));
		jsonObject.add("item", this.itemPredicate.serialize());
		return jsonObject;
	}

	public EntityItemCriterion(ConditionList player, ItemPredicate pole, ConditionList entity, ItemPredicate item) {
		super(FishingRodHookedTrigger.ID, player);
		this.playerPredicate2 = pole;
		this.entityPredicate = entity;
		this.itemPredicate = item;
	}

	/**
	 * Uses an empty player condition and wraps the single entity predicate in a ConditionList.
	 */
	public static EntityItemCriterion create(ItemPredicate pole, EntityPredicate entity, ItemPredicate item) {
		return new EntityItemCriterion(ConditionList.EMPTY, pole, ConditionList.fromValue(entity), item);
	}

	public boolean matches(ItemStack stack, LootContext3 result, Collection items) {
		if (!this.playerPredicate2.matches(stack)) {
			return false;
		}
		if (!this.entityPredicate.test(result)) {
			return false;
		}
		// An EMPTY item predicate skips this check entirely. Otherwise the check passes if the
		// context's THIS_ENTITY is an ItemEntity whose stack matches, or if any stack in items
		// matches. With an empty collection and no matching item entity, the criterion fails.
		if (this.itemPredicate != ItemPredicate.EMPTY) {
			boolean matched = false;
			Entity entity = result.findParam(ComponentKeys.THIS_ENTITY);
			if (entity instanceof ItemEntity) {
				ItemEntity itemEntity = (ItemEntity) entity;
				if (this.itemPredicate.matches(itemEntity.getItem())) {
					matched = true;
				}
			}
			for (Object item : items) {
				if (!this.itemPredicate.matches((ItemStack) item)) continue;
				matched = true;
				break;
			}
			if (!matched) {
				return false;
			}
		}
		return true;
	}
}
