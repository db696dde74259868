/*
 * Movement goal for a raider mob. It starts only while the raider's raid is active and a 1-in-10
 * roll succeeds, on top of the parent's checks. It sets the speed modifier to 0 on start and
 * continues only while the raid stays active.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class MoveControlledNavigation extends ConversionGoal {

	/**
	 * Constructs a {@link MoveControlledNavigation} object instance.
	 */
	public MoveControlledNavigation(EquippedMob mob) {
		super(mob, 6, MeleeRaider.NORMAL_OR_HARD);
		this.setFlags(EnumSet.of(GoalFlag.MOVE));
	}

	@Override
	public void start() {
		super.start();
		this.mob.setSpeedModifier(0);
	}

	@Override
	public boolean canContinueToUse() {
		return ((MeleeRaider)this.mob).isRaidActive() && super.canContinueToUse();
	}

	@Override
	public boolean canUse() {
		MeleeRaider raider = (MeleeRaider)this.mob;
		return raider.isRaidActive() && MeleeRaider.randomOf(raider).nextInt(10) == 0 && super.canUse();
	}
}
