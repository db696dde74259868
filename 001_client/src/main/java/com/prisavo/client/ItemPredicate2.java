package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemPredicate2 extends AbstractCriterionInstance {
	private final ItemPredicate item;

	public boolean matches(ItemStack stack) {
		return item.matches(stack);
	}

	public static ItemPredicate2 of(ItemPredicate item) {
		return new ItemPredicate2(ConditionList.EMPTY, item);
	}

	@Override
	public JsonObject toJson(GsonSerializer serializer) {
		JsonObject object = super.toJson(serializer);
		object.add("item", item.toJson());
		return object;
	}

	public static ItemPredicate2 fromRecipe(ResultSupplier supplier) {
		return new ItemPredicate2(
				ConditionList.EMPTY,
				PlacementBuilder.create()
						.setFlags(supplier.getBlockType())
						.build()
		);
	}

	public ItemPredicate2(ConditionList conditions, ItemPredicate item) {
		super(ShotCrossbowTrigger.shotCrossbowId, conditions);
		this.item = item;
	}
}
