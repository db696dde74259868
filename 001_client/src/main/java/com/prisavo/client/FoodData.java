/*
 * Tracks hunger as food level, saturation and exhaustion; tick runs once per update to spend
 * exhaustion, heal from food or apply starvation, eating feeds addNutrition, and save/load copy
 * the four counters through a tag.
 */
package com.prisavo.client;

public final class FoodData {

	public void setFoodExhaustionLevel(float amt) {
		foodExhaustionLevel = amt;
	}

	// Per-tick update of exhaustion, saturation, regeneration and starvation
	public void tick(Player player) {
		final Difficulty difficulty = player.level.getDifficulty();
		this.previousFoodLevel = this.foodLevel;
		// Every full 4.0 of exhaustion costs one point of saturation first, and only once
		// saturation is at zero does it cost a food point, never on peaceful.
		if (this.foodExhaustionLevel > 4.0F) {
			this.foodExhaustionLevel -= 4.0F;
			if (this.foodSaturationLevel > 0.0F) {
				this.foodSaturationLevel = Math.max(this.foodSaturationLevel - 1.0F, 0.0F);
			} else if (difficulty != Difficulty.PEACEFUL) {
				this.foodLevel = Math.max(this.foodLevel - 1, 0);
			}
		}
		final boolean flag = player.level.getWorldData().getBoolean(GameRules.naturalRegeneration);
		// Fast regeneration with full food and some saturation: every 10 ticks it heals
		// saturation/6 (saturation capped at 6) and adds that much exhaustion, e.g. saturation 3
		// heals 0.5 and adds 3.
		if (flag && this.foodSaturationLevel > 0.0F && player.needsHealing() && this.foodLevel >= 20) {
			this.foodTickTimer++;
			if (this.foodTickTimer >= 10) {
				float f = Math.min(this.foodSaturationLevel, 6.0F);
				player.heal(f / 6.0F);
				this.addExhaustion(f);
				this.foodTickTimer = 0;

			}
		} else if (flag && this.foodLevel >= 18 && player.needsHealing()) {
			// Slow regeneration at food 18 or more: one health every 80 ticks for 6 exhaustion.
			this.foodTickTimer++;
			if (this.foodTickTimer >= 80) {
				player.heal(1.0F);
				this.addExhaustion(6.0F);
				this.foodTickTimer = 0;

			}
		} else if (this.foodLevel <= 0) {
			this.foodTickTimer++;
			if (this.foodTickTimer >= 80) {
				// Starvation hurts above 10 health on any difficulty, at any health on hard, or
				// above 1 on normal, so on other difficulties it stops at 10 health.
				if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) {
					player.damage(DamageSource.STARVE, 1.0F);
				}

				this.foodTickTimer = 0;

			}
		} else {
			this.foodTickTimer = 0;
		}
	}

	public float getSaturationLevel() {
		return this.foodSaturationLevel;
	}

	public void setFoodLevel(int foodLevelIn) {
		this.foodLevel = foodLevelIn;
	}

	private int foodLevel = 20;
	private int previousFoodLevel = 20;
	private int foodTickTimer;
	private float foodExhaustionLevel;
	private float foodSaturationLevel = 5.0F;

	public void save(CompoundTag tag){
		tag.putInt("foodLevel", this.foodLevel);
		tag.putInt("foodTickTimer", this.foodTickTimer);
		tag.putFloat("foodSaturationLevel", this.foodSaturationLevel);
		tag.putFloat("foodExhaustionLevel", this.foodExhaustionLevel);
	}

	public int getFoodLevel() {
		return this.foodLevel;
	}

	public void eatItem(Item foodProperties, ItemStack foodStack) {
		if(foodProperties.isFood()){
			FoodProperties component = foodProperties.getFoodProperties();
			this.addNutrition(component.getNutrition(), component.getSaturationModifier());
		}
	}

	public float getFoodExhaustionLevel() {
		return this.foodExhaustionLevel;
	}

	public void addExhaustion(float exhaustion) {
		foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F);
	}

	public void load(CompoundTag tag) {
		// Fields change only when the tag has a foodLevel entry of the checked type; otherwise the
		// current values stay.
		if (tag.hasTagType("foodLevel", 99)) {
			foodLevel = tag.getInt("foodLevel");
			foodTickTimer = tag.getInt("foodTickTimer");
			foodSaturationLevel = tag.getFloat("foodSaturationLevel");
			foodExhaustionLevel = tag.getFloat("foodExhaustionLevel");
		}
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public void addNutrition(int foodLevel, float saturation) {
		this.foodLevel = Math.min(foodLevel + this.foodLevel, 20);
		// Saturation may not exceed the new food level: from food 15 and saturation 2, eating
		// nutrition 6 with modifier 0.6 gives food 20 and saturation min(2+7.2, 20) = 9.2.
		this.foodSaturationLevel = Math.min(this.foodSaturationLevel + (float)foodLevel * saturation * 2.0F, this.foodLevel);
	}

	public void setFoodSaturationLevel(float foodSaturationLevelIn) {
		this.foodSaturationLevel = foodSaturationLevelIn;
	}

	public int getPreviousFoodLevel() {
		return this.previousFoodLevel;
	}

}
