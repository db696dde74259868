package com.prisavo.client;

import java.util.List;

/**
 * Holds values fixed at construction; effects is stored as given, not copied.
 */
public final class FoodProperties {
	private final List effects;
	private final boolean meat;
	private final float saturationModifier;
	private final boolean alwaysEdible;
	private final boolean fastFood;
	private final int nutrition;

	public List getEffects() {
		return effects;
	}

	public boolean isFastFood() {
		return fastFood;
	}

	public int getNutrition() {
		return nutrition;
	}

	public FoodProperties(int nutrition, float saturationModifier, boolean meat, boolean alwaysEdible, boolean fastFood, List effects) {
		this.nutrition = nutrition;
		this.saturationModifier = saturationModifier;
		this.meat = meat;
		this.alwaysEdible = alwaysEdible;
		this.fastFood = fastFood;
		this.effects = effects;
	}

	public float getSaturationModifier() {
		return saturationModifier;
	}

	public boolean isAlwaysEdible() {
		return alwaysEdible;
	}

	public boolean isMeat() {
		return meat;
	}
}
