/*
 * Jump goal for a TreasureFishEntity. canUse rolls 1 in chance, then needs water and a non-solid
 * block at offsets 0, 1 and 4 to 7 ahead in the facing direction, with air one and two blocks
 * above each. start adds forward and upward motion and stops navigation. tick plays a splash once
 * water is reached and tilts the pitch to follow the motion. It cannot be interrupted and ends on
 * the ground, or in water once nearly still vertically with a small nonzero pitch.
 */
package com.prisavo.client;

public final class TreeNavigationGoal extends MovementGoal {
	@Override
	public boolean canUse() {
		// With chance 10, only about one call in ten goes on to the block checks.
		if (this.mob.getRandom().nextInt(this.chance) != 0) {
			return false;
		}
		final Direction3 direction = mob.getDirection();
		final int stepX = direction.getStepX();
		final int stepZ = direction.getStepZ();
		final BlockPos pos = mob.getBlockPos();
		final int[] offsets = CHECK_OFFSETS;
		// Any failing offset rejects the jump; facing east (stepX 1, stepZ 0) checks x+0, x+1 and
		// x+4 to x+7, leaving x+2 and x+3 unchecked.
		for (int i = offsets.length, j = 0; j < i; j++) {
			final int offset = offsets[j];
			if (!isSafeTile(pos, stepX, stepZ, offset) || !isClearAbove(pos, stepX, stepZ, offset)) {
				return false;
			}
		}
		return true;
	}

	private boolean isSafeTile(final BlockPos pos, final int x, final int z, final int i) {
		BlockPos checkTilePos = pos.offsetBy(x * i, 0, z * i);
		// The tile must pass isPathfindable for the water tag and must not have a solid material.
		return (mob.level.getFluidState(
			checkTilePos).isPathfindable(FluidTags.water) && !mob.level.getBlockState(
				checkTilePos).getMaterial().isSolid());
	}

	private boolean isClearAbove(final BlockPos pos, final int x, final int z, final int i) {
		BlockState blockState2 = mob.level.getBlockState(pos.offsetBy(x * i, 1, z * i));
		return (blockState2.isAir() && mob.level.getBlockState(pos.offsetBy(x * i, 2, z * i)).isAir());
	}

	@Override
	public boolean canContinueToUse() {
		final double y = mob.getDeltaMovement().y;
		// Ends on the ground, or once in water with y * y below 0.03 and a nonzero rotation speed
		// under 10.
		return !(((y * y < 0.029999999329447746)
				&& mob.getXRot() != 0.0F && Math.abs(mob.getXRot()) < 10.0F
				&& mob.isInWater())
				|| this.mob.isOnGround());
	}

	@Override
	public boolean isInterruptable() {
		return false;
	}

	@Override
	public void start() {
		final Direction3 direction = mob.getDirection();
		// Adds 0.6 along the facing step on X and Z and 0.7 upward to the current motion.
		mob.setDeltaMovement(mob.getDeltaMovement().add(direction.getStepX() * 0.6, 0.7,
				direction.getStepZ() * 0.6));
		// Clears any current path.
		mob.getRootNavigation().stop();
	}

	@Override
	public void stop() {
		// Levels the pitch again when the goal ends.
		mob.setXRot(0.0F);
	}

	@Override
	public void tick() {
		// hasTarget latches true once the mob's block has water, and the splash plays only on the
		// tick it changes.
		final boolean hadTarget = this.hasTarget;
		if (!hadTarget) {
			this.hasTarget = this.mob.level.getFluidState(
				this.mob.getBlockPos()).isPathfindable(FluidTags.water);
		}

		if (this.hasTarget && !hadTarget) {
			this.mob.playSound(SoundEventKeys.ENTITY_GENERIC_SPLASH, 1.0f, 1.0f);
		}

		final Vector3 vec =
				this.mob.getDeltaMovement();
		// 0.03 on y squared means a vertical speed under about 0.17; in that case a nonzero pitch
		// eases 20% toward 0 each tick instead of following the motion.
		if (((vec.y * vec.y) < 0.029999999329447746) && (this.mob.getXRot() != 0.0F))
			this.mob.setXRot(MathUtils.lerpWrappedAngle(this.mob.getXRot(),
					0.0F, 0.2F));
		else if (vec.length() > 1.0E-005F) {
			final double d = vec.lengthXZ();
			// Pitch in degrees (57.2957... is 180/pi) from vertical over horizontal speed; falling
			// at y -1 with horizontal speed 1 gives atan2(1, 1) = 45.
			final double d1 = Math.atan2(-vec.y, d) * 57.2957763671875D;
			this.mob.setXRot((float) d1);
		}
	}

	public TreeNavigationGoal(final TreasureFishEntity mob, final int chance) {
		this.mob = mob;
		this.chance = chance;
	}

	private boolean hasTarget;
	private final TreasureFishEntity mob;
	private final int chance;
	/**
	 * Distances ahead checked by canUse; 2 and 3 are not included.
	 */
	private static final int[] CHECK_OFFSETS = new int[] {
			0, 1, 4, 5, 6, 7
	};
}
