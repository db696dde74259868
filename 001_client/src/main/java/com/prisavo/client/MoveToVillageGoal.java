/*
 * Walks a TravelingMob back toward its home position. canUse starts it when the mob is not busy
 * and either stay-put is set, or a 1-in-700 roll passes while home is not within 64. Each tick
 * plans a new path only after the last one is done, trying wider searches in turn. It stops within
 * 7 of home, when no path is found, or after more than 600 ticks counted within 16. start and stop
 * set and clear the wandering flag.
 */
package com.prisavo.client;

public final class MoveToVillageGoal extends Goal {
	public MoveToVillageGoal(final TravelingMob mob, final double speed) {
		this.mob = mob;
		this.speed = speed;
	}

	@Override
	public boolean canUse() {
		if (mob.isBusy()) {
			return false;
		}
		// Stay-put skips both the roll and the distance check.
		if (mob.getStayPut()) {
			return true;
		}
		if (mob.getRandom().nextInt(700) != 0) {
			return false;
		}
		return !mob.getHomePos().closerThanCenter(
			mob.position(),
			64.0);
	}

	@Override
	public boolean canContinueToUse() {
		if (mob.getHomePos().closerThanCenter(
			mob.position(),
			7.0)) {
			return false;
		}
		if (failed) {
			return false;
		}
		// ticks only grows while within 16 of home, so this caps the time spent near home, not the
		// total run time.
		return ticks <= MAX_TICKS;
	}

	@Override
	public void start() {
		mob.setWandering(true);
		failed = false;
		ticks = 0;
	}

	@Override
	public void stop() {
		mob.setWandering(false);
	}

	@Override
	public void tick() {
		final BlockPos targetPos =
				mob.getHomePos();
		final boolean nearHome =
				targetPos.closerThanCenter(
					mob.position(),
					16.0);
		if (nearHome) {
			++ticks;
		}

		// Plans again only when the current path is done, not on every tick.
		if (mob.getRootNavigation().isDone()) {
			final Vector3 homePos =
					Vector3.ofBlockCenterXZ(targetPos);
			Vector3 pathTarget = PathSearchUtil.findPathToTarget(
				mob,
				16,
				3,
				homePos,
				0.31415927f);
			// The fallback uses the 8 and 7 range arguments and a wider angle of about pi/2
			// instead of pi/10.
			if (pathTarget == null) {
				pathTarget = PathSearchUtil.findPathToTarget(
					mob,
					8,
					7,
					homePos,
					1.5707963705062866);
			}

			// Away from home, a target whose block is not air is replaced by a third search; that
			// search can return null, which then ends the goal.
			if (pathTarget != null &&
					!nearHome &&
					!mob.level.getBlockState(new BlockPos(pathTarget)).is(Blocks2.AIR)) {
				pathTarget = PathSearchUtil.findPathToTarget(
					mob,
					16,
					5,
					homePos,
					1.5707963705062866);
			}
			if (pathTarget == null) {
				// canContinueToUse reads this, so the goal ends at the next check.
				this.failed = true;
				return;
			}
			mob.getRootNavigation().moveTo(
				pathTarget.x,
				pathTarget.y,
				pathTarget.z,
				speed);
		}
	}

	private boolean failed;
	private int ticks;
	private final TravelingMob mob;
	private final double speed;
	private static final int MAX_TICKS = 600;
}
