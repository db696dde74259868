/*
 * Keeps the parent's look-at-nearest behaviour, but both constructors call setFlags with LOOK and
 * MOVE after the parent constructor has run.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class LookAtEntityGoal extends LookAtNearestEntityGoal
{
	public LookAtEntityGoal(EquippedMob mob, Class targetClass, float distance)
	{
		super(mob, targetClass, distance);
		setFlags(EnumSet.of(GoalFlag.LOOK, GoalFlag.MOVE));
	}

	public LookAtEntityGoal(EquippedMob mob, Class targetClass, float distance, float probability)
	{
		super(mob, targetClass, distance, probability);
		setFlags(EnumSet.of(GoalFlag.LOOK, GoalFlag.MOVE));
	}
}
