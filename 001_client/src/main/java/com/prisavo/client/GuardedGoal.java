/*
 * Chase goal, run on the guarded fox, that may start or continue only while that fox is not
 * guard-blocked and the parent's own conditions hold; stopping it also ends that fox's guarding.
 */
package com.prisavo.client;

/**
 * Chase goal that only runs while the guarded mob is not blocked.
 */
public final class GuardedGoal extends ChaseTargetGoal {

	private final Fox guardedMob;
	public final Fox guardMob;

	public GuardedGoal(final Fox guardMob, final Fox guardedMob, final double speed) {
		super(guardedMob, speed);
		this.guardMob = guardMob;
		this.guardedMob = guardedMob;
	}

	@Override
	public boolean canUse() {
		// The blocked check runs first, so the parent's condition is never evaluated while the fox
		// is blocked.
		if (!guardedMob.isGuardBlocked()) {
			if (super.canUse()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean canContinueToUse() {
		if (!guardedMob.isGuardBlocked()) {
			if (super.canContinueToUse()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void stop() {
		guardedMob.stopGuarding();
		super.stop();
	}
}
