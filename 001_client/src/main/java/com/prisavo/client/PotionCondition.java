/*
 * Criterion instance for the potion criterion type, holding an optional potion. A null potion
 * matches any potion, and toJson writes the "potion" key only when a potion is set.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class PotionCondition extends AbstractCriterionInstance {
	public PotionCondition(
			final ConditionList condition,
			@Nullable final ModifierGroup player) {
		super(
			CriterionTypes.POTION,
			condition);
		this.potion = player;
	}

	/**
	 * No conditions and no potion, so matchesPotion returns true for every argument.
	 */
	public static PotionCondition createDefault() {
		return new PotionCondition(
			ConditionList.EMPTY,
			(ModifierGroup) null);
	}

	@Override
	public JsonObject toJson(final GsonSerializer predicateSerializer) {
		final JsonObject jsonObject =
				super.toJson(predicateSerializer);
		if (this.potion != null) {
			jsonObject.addProperty(
				"potion",
				Registries.POTION.getKey(potion).toString());
		}

		return jsonObject;
	}

	public boolean matchesPotion(final ModifierGroup serverPlayer) {
		if ((this.potion == null) ||
				this.potion == serverPlayer) {
			return true;
		}
		return false;
	}

	private final ModifierGroup potion;
}
