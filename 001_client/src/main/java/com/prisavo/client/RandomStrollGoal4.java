package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Stroll goal that picks its destination through SpellTargeting. In water it searches 15 by 7 and
 * falls back to the parent's choice when nothing is found.
 */
public class RandomStrollGoal4 extends RandomStrollGoal2 {
	public final float randomChance;
	public static final float MIN_DELTA = 0.001F;

	public RandomStrollGoal4(RangedMob mob, double speedModifier) {
		this(mob, speedModifier, MIN_DELTA);
	}

	public RandomStrollGoal4(RangedMob mob, double speedModifier, float pProbability) {
		super(mob, speedModifier);
		this.randomChance = pProbability;
	}

	@Override
	@Nullable
	public Vector3 getRandomPos() {
		if (this.mob.isInWater()) {
			Vector3 vector3d = SpellTargeting.findNearestTarget(this.mob, 15, 7);
			return vector3d == null ? super.getRandomPos() : vector3d;
		} else {
			// On land the nearest-target position is used when the roll is at least randomChance,
			// which with the default 0.001 is almost every call; a null result from it is returned
			// as is.
			return this.mob.getRandom().nextFloat() >= this.randomChance ? SpellTargeting.findNearestTarget(mob, 10, 7)
					: super.getRandomPos();
		}
	}
}
