/*
 * Limits a move-to-target goal for a fox: it may start or continue only while the fox is
 * unleashed, is not a vehicle, is awake and has no attack target, and stopping halts the fox's
 * movement before the parent stop runs.
 */
package com.prisavo.client;

public final class DormantStateBehavior extends MoveToTargetGoal2 {
	public final Fox boat;

	@Override
	public boolean canContinueToUse() {
		return super.canContinueToUse() && this.isIdle();
	}

	@Override
	public boolean canUse() {
		return super.canUse() && this.isIdle();
	}

	private boolean isIdle() {
		return !this.boat.isLeashed() && !this.boat.isVehicle() && !this.boat.isSleeping() && this.boat.getAttackingTarget() == null;
	}

	@Override
	public void stop() {
		this.boat.stopMoving();
		super.stop();
	}

	public DormantStateBehavior(Fox boat, int priority, int ticks) {
		super(boat, ticks);
		this.boat = boat;
	}
}
