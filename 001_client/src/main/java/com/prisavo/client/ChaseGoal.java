/*
 * Makes a mob join a follow chain and keep moving behind its leader. canUse looks for llamas and
 * trader llamas near the mob, links to the nearest usable one, and succeeds only if that leader's
 * chain ends at a leashed mob within the depth limit. tick steers toward a point 2 blocks short of
 * the leader. canContinueToUse ends the goal when the leader dies, the chain breaks, or the leader
 * stays out of range after the speed boosts run out. stop unlinks the leader and resets the speed.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.List;

public final class ChaseGoal extends Goal {

	/**
	 * Recursion limit for isChainedToFriendly, counted in hops from the mob where the check
	 * starts.
	 */
	private static final int maxChainDepth = 8;
	public final Mercenary mob;
	private double speed;
	private int cooldownTicks;

	public ChaseGoal(Mercenary mob, double speed) {
		this.mob = mob;
		this.speed = speed;
		setFlags(EnumSet.of(GoalFlag.MOVE));
	}

	@Override
	public void stop() {
		mob.clearLeader();
		// Undoes the boosts that canContinueToUse applies while the leader is far, so the next
		// chase starts at 2.1.
		this.speed = 2.1;
	}

	@Override
	public boolean canUse() {
		if (mob.hasLeashHolder() || mob.hasLeader()) return false;

		List<Entity> candidates = mob.level.getEntities(
			mob,
			mob.getLevelData().inflate(9.0, 4.0, 9.0),
			entity1 -> {
				EntityType<?> type = entity1.getType();
				return type == EntityType.LLAMA || type == EntityType.TRADER_LLAMA;
			}
		);

		Mercenary bestAnyLeader = null;
		double bestAnyDist = Double.MAX_VALUE;

		for (Entity entity : candidates) {
			Mercenary other = (Mercenary) entity;
			double dist;

			// First choice is the tail of an existing chain: a candidate that has a leader but no
			// follower. Because the test is <=, a tie in distance goes to the later candidate.
			if (other.hasLeader() && !other.hasFollower()) {
				if ((dist = mob.distanceToSqr(other)) <= bestAnyDist) {
					bestAnyDist = dist;
					bestAnyLeader = other;
				}
			}
		}

		if (bestAnyLeader == null) {
			// Runs only when no chain tail was found, and falls back to a leashed candidate that
			// has no follower yet.
			for (Entity entity : candidates) {
				Mercenary other = (Mercenary) entity;
				double dist;

				if (other.hasLeashHolder() && !other.hasFollower()) {
					if ((dist = mob.distanceToSqr(other)) <= bestAnyDist) {
						bestAnyDist = dist;
						bestAnyLeader = other;
					}
				}
			}
		}

		if (bestAnyLeader == null) return false;
		// A squared distance under 4 means the leader is within 2 blocks, so the goal does not
		// start.
		if (bestAnyDist < 4.0) return false;

		if (bestAnyLeader.hasLeashHolder() || isChainedToFriendly(bestAnyLeader, 1)) {
			mob.linkLeader(bestAnyLeader);
			return true;
		}
		return false;
	}

	@Override
	public void tick() {
		// Steering is skipped while the mob is tied to a leash knot.
		if (mob.hasLeader() && !(mob.getLeashHolder() instanceof LeashKnotEntity)) {
			Mercenary leader = mob.getLeader();
			double dist = (double) mob.distanceTo(leader);
			float desiredDistance = 2.0F;
			Vector3 direction = new Vector3(leader.getX() - mob.getX(), leader.getY() - mob.getY(),
				leader.getZ() - mob.getZ());

			// The target stops 2 blocks short of the leader. At a distance of 10 the mob moves 8
			// blocks along the unit direction; at 2 or less the target is its own position.
			Vector3 move = direction.normalize().scale(Math.max(dist - 2.0, 0.0));
			mob.getRootNavigation().moveTo(
				mob.getX() + move.x,
				mob.getY() + move.y,
				mob.getZ() + move.z,
				speed
			);
		}
	}

	private boolean isChainedToFriendly(Mercenary current, int depth) {
		if (depth > maxChainDepth) return false;
		if (!current.hasLeader()) return false;

		Mercenary leader = current.getLeader();
		if (leader.hasLeashHolder()) return true;

		return isChainedToFriendly(leader, depth + 1);
	}

	@Override
	public boolean canContinueToUse() {
		if (!mob.hasLeader() || !mob.getLeader().isAlive()) return false;
		// Starting at depth 0 checks up to nine leaders up the chain.
		if (!isChainedToFriendly(mob, 0)) return false;

		boolean notTooFar = mob.distanceToSqr(mob.getLeader()) <= 676.0;
		// 676 is 26 squared. From a speed of 2.1, two boosts raise it to 2.52 and then 3.024, and
		// each boost sets a 40-call grace period. Once the speed is above 3.0, the goal continues
		// only while that grace counts down.
		if (!notTooFar) {
			if (speed <= 3.0) {
				speed *= 1.2;
				cooldownTicks = 40;
				return true;
			}
			if (cooldownTicks == 0) return false;
		}

		if (cooldownTicks > 0) {
			cooldownTicks--;
		}
		return true;
	}
}
