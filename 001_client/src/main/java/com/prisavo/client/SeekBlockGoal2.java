/*
 * Movement goal for a raider that, while its raid is not yet won and it has no attack target,
 * picks a random HOME point of interest within 48 blocks and walks toward it. canUse chooses the
 * target, start begins the path, tick plans a new waypoint each time a path finishes, and stop
 * remembers targets the mob came near so that they are skipped later.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public final class SeekBlockGoal2 extends Goal {

	/**
	 * Recently reached targets: canUse drops the oldest one once there are more than two, and
	 * isNewTarget rejects any listed position.
	 */
	private final List<BlockPos> recentTargets = Lists.newArrayList();
	private final AbstractRaider mob;
	private final double speed;
	private final int searchRadius;

	private BlockPos targetPos;
	private boolean unreachable;

	public SeekBlockGoal2(final AbstractRaider entityIn, final double speedIn, final int radiusIn) {
		this.mob = entityIn;
		this.speed = speedIn;
		this.searchRadius = radiusIn;
		this.setFlags(EnumSet.of(GoalFlag.MOVE));
	}

	@Override
	public void tick() {
		// A new waypoint is planned only after the current path is done; if neither search finds
		// one, the goal is flagged unreachable, which ends it at the next canContinueToUse.
		if (this.mob.getNavigation().isDone()) {
			Vector3 targetVec = Vector3.ofBlockCenterXZ(this.targetPos);
			Vector3 waypoint;
			// Try a narrow cone toward the target first, then a wide one.
			if ((waypoint = RandomPositions.findTowards(this.mob, 16, 7, targetVec, 0.3141592741012573)) == null) {
				waypoint = RandomPositions.findTowards(this.mob, 8, 7, targetVec, 1.5707963705062866);
			}
			if (waypoint == null) {
				this.unreachable = true;
				return;
			}
			this.mob.getNavigation().moveTo(waypoint.x, waypoint.y, waypoint.z, this.speed);
		}
	}

	@Override
	public void start() {
		super.start();
		this.mob.setSpeedModifier(0);
		this.mob.getNavigation().moveTo(this.targetPos.getX(), this.targetPos.getY(), this.targetPos.getZ(), this.speed);
		this.unreachable = false;
	}

	@Override
	public boolean canUse() {
		pruneRecentTargets();
		// findTarget runs before the attack-target check, so targetPos may be replaced even when
		// this returns false.
		if (!shouldSeek() || !findTarget() || this.mob.getTarget() != null) {
			return false;
		} else {
			return true;
		}
	}

	private boolean findTarget() {
		ServerLevel level = (ServerLevel) this.mob.level;
		BlockPos pos = this.mob.getBlockPos();
		Optional opt;
		if (!(opt = level.getPoiManager().getRandomPoi((Predicate<PoiType>) (a) -> {
			if (a == PoiType.HOME) return true;
			return false;
		}, (Predicate<BlockPos>) this::isNewTarget, SlotFilter.ANY, pos, 48, RangedMob.getRandomForSpawn(this.mob))).isPresent()) return false;

		this.targetPos = ((BlockPos) opt.get()).immutable();
		return true;
	}

	private void pruneRecentTargets() {
		if (this.recentTargets.size() > 2) this.recentTargets.remove(0);
	}

	private boolean shouldSeek() {
		if (this.mob.isInRaid() && !this.mob.getRaid().isVictory()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canContinueToUse() {
		if (this.mob.getNavigation().isDone()) {
			return false;
		} else if (this.mob.getTarget() == null && !this.targetPos.closerThanCenter(this.mob.getEyePosition(), this.mob.getSearchDistance() + this.searchRadius) && !this.unreachable) {
			return true;
		}
		return false;
	}

	@Override
	public void stop() {
		// Only a target the mob ended within searchRadius of is recorded, so a run that stops
		// farther away may pick the same target again.
		if (this.targetPos.closerThanCenter(this.mob.getEyePosition(), this.searchRadius)) {
			this.recentTargets.add(this.targetPos);
		}
	}

	private boolean isNewTarget(final BlockPos pos) {
		for (BlockPos p : this.recentTargets) {
			if (Objects.equals(pos, p)) {
				return false;
			}
		}
		return true;
	}

}
