package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ShotCrossbowTriggerInstance extends AbstractCriterionInstance {
	private final ItemPredicate item;

	public boolean matches(ItemStack stack) {
		return item.matches(stack);
	}

	public static ShotCrossbowTriggerInstance of(ItemPredicate item) {
		return new ShotCrossbowTriggerInstance(ConditionList.EMPTY, item);
	}

	@Override
	public JsonObject toJson(GsonSerializer serializer) {
		JsonObject object = super.toJson(serializer);
		object.add("item", item.toJson());
		return object;
	}

	public static ShotCrossbowTriggerInstance fromRecipe(ResultSupplier supplier) {
		return new ShotCrossbowTriggerInstance(
				ConditionList.EMPTY,
				PlacementBuilder.create()
						.setFlags(supplier.getBlockType())
						.build()
		);
	}

	public ShotCrossbowTriggerInstance(ConditionList conditions, ItemPredicate item) {
		super(ShotCrossbowTrigger.shotCrossbowId, conditions);
		this.item = item;
	}
}
