/*
 * Goal that sends a fish-holding mob toward a nearby ocean ruin or shipwreck and steers it there
 * through water. start searches for the structure and stores its position as the treasure
 * position. tick checks for arrival or a failed search, and moveToTarget plans the next waypoint.
 * pathBlocked is state shared between them: start or moveToTarget sets it, and tick turns it into
 * clearing the fish flag. canUse and canContinueToUse both need the fish flag and an air supply of
 * at least 100.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class LandWanderGoal extends Goal {
	private boolean pathBlocked;
	private final TreasureFishEntity mob;

	@Override
	public void start() {
		// The structure search needs the server world, so on a client-side level start does
		// nothing.
		if (this.mob.level instanceof ServerLevel) {
			ServerLevel serverWorld = (ServerLevel) this.mob.level;
			this.pathBlocked = false;
			this.mob.getNavigation().stop();
			BlockPos blockPos = this.mob.getBlockPos();
			// Each structure type has an even chance of being searched first.
			Feature3 mapDecorationType = (serverWorld.random.nextFloat() >= 0.5) ? Feature3.OCEAN_RUIN : Feature3.SHIPWRECK;
			BlockPos blockPos2 = serverWorld.findNearestStructure(mapDecorationType, blockPos, 50, false);
			BlockPos blockPos3;
			if (blockPos2 == null) {
				// Fall back to the other structure type when none is found nearby.
				mapDecorationType = mapDecorationType.equals(Feature3.OCEAN_RUIN) ? Feature3.SHIPWRECK : Feature3.OCEAN_RUIN;
				blockPos3 = serverWorld.findNearestStructure(mapDecorationType, blockPos, 50, false);
				if (blockPos3 == null) {
					// Neither type is nearby: tick clears the fish flag, so canUse then fails.
					this.pathBlocked = true;
					return;
				}
				this.mob.setTreasurePos(blockPos3);
			} else {
				this.mob.setTreasurePos(blockPos2);
			}
			serverWorld.onEntityEvent(this.mob, (byte) 38);
		}
	}

	@Override
	public void tick() {
		BlockPos blockPos = this.mob.getTreasurePos();
		BlockPos temp = new BlockPos(blockPos.getX(), this.mob.getY(),
				blockPos.getZ());
		// Give up once the treasure is within reach or no path could be found.
		if (temp.closerThanCenter(this.mob.position(), 4.0D) || this.pathBlocked) {
			this.mob.setGotFish(false);
		}
		this.moveToTarget();
	}

	public void moveToTarget() {
		Level world = this.mob.level;
		// Replans only when near the treasure or when the current path has finished, so a running
		// path is not replaced every tick.
		if (this.mob.isNearTreasure() || this.mob.getNavigation().isDone()) {
			Vector3 vec3d = Vector3.ofBlockCenter(this.mob.getTreasurePos());
			Vector3 vec3d2 = PathSearchUtil.findPathToTarget(this.mob, 16, 1, vec3d,
					0.39269909262657166D);
			if (vec3d2 == null) {
				// Retries with a smaller first argument and a larger later argument when the first
				// search finds nothing.
				vec3d2 = PathSearchUtil.findPathToTarget(this.mob, 8, 4, vec3d, 1.5707963705062866D);
			}
			if (vec3d2 != null) {
				BlockPos blockPos = new BlockPos(vec3d2);
				// A waypoint outside water, or one not pathfindable for water travel, is replaced
				// by a third search. That result is not rechecked and may be null.
				if (!world.getSnapshot(blockPos).is(FluidTags.water)
						|| !world.getState(blockPos).isPathfindable(world, blockPos, TravelMedium.WATER)) {
					vec3d2 = PathSearchUtil.findPathToTarget(this.mob, 8, 5, vec3d,
							1.5707963705062866D);
				}
			}
			if (vec3d2 == null) {
				this.pathBlocked = true;
				return;
			}
			this.mob.getLookControl().setLookAt(vec3d2.x, vec3d2.y, vec3d2.z,
					this.mob.getCombatTimeout() + 20, this.mob.getDefaultXpValue());
			this.mob.getNavigation().moveTo(vec3d2.x, vec3d2.y, vec3d2.z, 1.3D);
			if (world.random.nextInt(80) == 0) {
				world.onEntityEvent(this.mob, (byte) 38);
			}

		}
	}

	public LandWanderGoal(TreasureFishEntity turtle) {
		this.mob = turtle;
		this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
	}

	@Override
	public boolean isInterruptable() {
		return false;
	}

	@Override
	public boolean canUse() {
		BlockPos blockPos = this.mob.getTreasurePos();
		BlockPos temp = new BlockPos(blockPos.getX(), this.mob.getY(),
				blockPos.getZ());
		// Needs a fish, the treasure more than 4 away horizontally and air supply of at
		// least 100.
		return !temp.closerThanCenter(this.mob.position(), 4.0D)
				&& this.mob.hasGotFish() && this.mob.getAirSupply() >= 100;
	}

	@Override
	public boolean canContinueToUse() {
		return this.mob.hasGotFish() && this.mob.getAirSupply() >= 100;
	}
}
