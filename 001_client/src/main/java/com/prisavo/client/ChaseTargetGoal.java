/*
 * AI goal for a baby mob to walk toward the nearest adult of its own class. canUse picks the
 * target, and start clears the cooldown so the first tick issues a path. tick then re-paths every
 * ten ticks. canContinueToUse ends the chase once the pair is too close, too far apart or the
 * target dies, and stop drops the target.
 */
package com.prisavo.client;

import java.util.List;

public class ChaseTargetGoal extends Goal {

	private final double speed;
	public static final int MOVE_FLAG = 3;
	public static final int TARGET_FLAG = 8;
	public static final int LOOK_FLAG = 4;
	private int cooldown;
	private BreedableMob target;
	private final BreedableMob taskOwner;

	@Override
	public void tick() {
		if (--cooldown <= 0) {
			cooldown = 10;
			taskOwner.getNavigation().moveTo(target, speed);
		}
	}

	@Override
	public void start() {
		cooldown = 0;
	}

	@Override
	public boolean canUse() {
		// Only babies (negative age) chase. The owner itself lies inside the search box but is
		// skipped because it is a baby. On equal distances the later mob in the list wins.
		if (taskOwner.getAge() >= 0) {
			return false;
		}
		List<? extends BreedableMob> mobs = taskOwner.level.getEntitiesOfClass(taskOwner.getClass(),
				taskOwner.getBoundingBox().grow(8.0, 4.0, 8.0));
		BreedableMob closestMob = null;
		double closestDist = Double.MAX_VALUE;
		for (BreedableMob lordMob : mobs) {
			if (lordMob.getAge() < 0) {
				continue;
			}
			double dist = taskOwner.distanceToSqr(lordMob);
			if (dist > closestDist) {
				continue;
			}
			closestDist = dist;
			closestMob = lordMob;
		}
		if (closestMob == null) {
			return false;
		}
		// Squared distance under 9 means the mobs are already within 3 blocks, so the goal does
		// not start.
		if (closestDist < 9.0) {
			return false;
		}
		target = closestMob;
		return true;
	}

	public ChaseTargetGoal(BreedableMob maid, double speed) {
		taskOwner = maid;
		this.speed = speed;
	}

	@Override
	public boolean canContinueToUse() {
		if (taskOwner.getAge() >= 0) {
			return false;
		}
		if (!target.isAlive()) {
			return false;
		}
		double dist = taskOwner.distanceToSqr(target);
		// The chase continues while the squared distance stays between 9 and 256, that is from 3
		// to 16 blocks.
		return !(dist < 9.0) && !(dist > 256.0);
	}

	@Override
	public void stop() {
		target = null;
	}

}
