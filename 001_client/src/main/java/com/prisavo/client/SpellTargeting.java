package com.prisavo.client;

import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

/**
 * Static helpers that pick random positions around a mob. Each returns null when no candidate
 * passes every check.
 */
public final class SpellTargeting {
	
	/**
	 * Offsets the given position at random and returns it unless it is out of bounds
	 * or blocked for the mob; returns null otherwise.
	 */
	@Nullable
	public static BlockPos findValidTarget(RangedMob target, int range, boolean canMove, BlockPos pos) {
	      BlockPos validPos = RandomPos.addRandomOffset(target, range, target.getRandom(), pos);
	      return !SpawnChecks.isOutOfBounds(validPos, target) && !SpawnChecks.isBlockedWhen(canMove, target, validPos) && !SpawnChecks.isBlocked(target.getRootNavigation(), validPos) ? validPos : null;
	}
	
	/**
	 * Looks for a position in the direction of the given point, taken relative to the mob.
	 */
	@Nullable
	public static Vector3 findTargetAt(RangedMob target, int h1, int h2, Vector3 target3) {
		// The point becomes an offset from the mob, because the generator below takes a direction
		// relative to the mob.
		target3 = target3.subtract(target.getX(), target.getY(), target.getZ());
		return findTargetWithRaycast(target, h1, h2, target3, SpawnChecks.canMoveTo(target, h1));
	}
	
	/**
	 * Picks the best of the generated positions, weighed by the given scoring function.
	 */
	@Nullable
	public static Vector3 findTargetByScore(RangedMob target, int h1, int h2, ToDoubleFunction scoreFunction) {
		// Computed once, outside the supplier, so every candidate in one search uses the same
		// movement flag.
		final boolean flag = SpawnChecks.canMoveTo(target, h1);
		return RandomPos.findBestPos(() -> {
			BlockPos pos = findValidTarget(target, h1, flag, RandomPos.randomOffset(target.getRandom(), h1, h2));
			if(pos == null) {
				return null;
			}
			// Either rejection step gives null for this candidate.
			return filterTarget(target, pos);
		}, scoreFunction);
	}
	
	/**
	 * Same as {@link #findTargetByScore}, scored by the mob's attack score.
	 */
	@Nullable
	public static Vector3 findNearestTarget(RangedMob target, int h1, int h2) {
		return findTargetByScore(target, h1, h2, (ToDoubleFunction<BlockPos>) target::getAttackScoreAt);
	}
	
	/**
	 * Generates a position from the given direction (with a spread of pi/2) and validates it.
	 */
	@Nullable
	private static Vector3 findTargetWithRaycast(final RangedMob target, final int h1, final int h2, final Vector3 target2, final boolean canMove) {
		return RandomPos.getLandPosTowards(target, () -> {
			// Only the x and z of the direction are passed, so its height has no effect.
			BlockPos pos2 = RandomPos.generateAwayPos(target.getRandom(), h1, h2, 0, target2.x, target2.z, (double)((float)Math.PI / 2F));
			if (pos2 == null) {
				return null;
			}
			BlockPos pos = findValidTarget(target, h1, canMove, pos2);
			if (pos == null) {
				return null;
			}
			return filterTarget(target, pos);
		});
	}
	
	/**
	 * Walks the position up while the predicate holds, then rejects it if either check fails.
	 */
	@Nullable
	public static BlockPos filterTarget(RangedMob target, BlockPos pos) {
		pos = RandomPos.walkUpToSolid(pos, target.level.end(), (Predicate<BlockPos>) (pos2) -> {
			return SpawnChecks.isRenderable(target, pos2);
		});
		// The position is kept only when both checks are false.
		return !SpawnChecks.canStandOn(target, pos) && !SpawnChecks.hasNonZeroDamage(target, pos) ? pos : null;
	}
	
	/**
	 * Like {@link #findTargetAt}, with the direction taken from the mob's eye position
	 * minus the given vector.
	 */
	@Nullable
	public static Vector3 findTargetInInventory(RangedMob target, int h1, int h2, Vector3 target2) {
		// Eye position minus the vector points from that vector toward the mob. findTargetAt
		// instead subtracts the mob's position from the point.
		return findTargetWithRaycast(target, h1, h2, target.getEyePosition().subtract(target2), SpawnChecks.canMoveTo(target, h1));
	}
}
