/*
 * A living entity base that never takes fall damage and is not pushed by fluids. Its own travel
 * applies input acceleration, moves, then scales velocity: by 0.8 in water, 0.5 in lava, and
 * otherwise by 0.91 times the friction of the block underfoot when grounded.
 */
package com.prisavo.client;

public abstract class BaseLivingEntity extends EquippedMob {

	@Override
	public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {
		return false;
	}

	/**
	 * Moves through water, lava or air, using the friction of the block below when on ground.
	 */
	@Override
	public void travel(Vector3 input) {

		if(isInWater()) {

			// Water and lava both use the small 0.02 acceleration and differ only in the drag
			// applied after moving.
			moveRelative(0.02F, input);
			move(MoverType.SELF, getDeltaMovement());
			setDeltaMovement(getDeltaMovement().scale(0.800000011920929D));

		} else if(isInLava()) {

			moveRelative(0.02F, input);
			move(MoverType.SELF, getDeltaMovement());
			setDeltaMovement(getDeltaMovement().scale(0.5D));

		} else {

			float f2 = 0.91F;

			if(onGround) {
				// The friction is sampled one block below the entity's position. f2 and f4 are
				// computed identically, so they are always equal.
				f2 = 0.91F * level.getState(new BlockPos(getX(), getY() - 1.0D, getZ())).getBlock().getFriction();
			}

			// Ground acceleration scales inversely with the cube of the drag. With f2 = 0.91, f2³
			// ≈ 0.7536, f3 ≈ 0.216, and the applied acceleration is 0.1 × f3 ≈ 0.0216.
			float f3 = 0.16277137F / (f2 * f2 * f2);
			float f4 = 0.91F;

			if(onGround) {
				f4 = 0.91F * level.getState(new BlockPos(getX(), getY() - 1.0D, getZ())).getBlock().getFriction();
			}

			moveRelative(onGround ? 0.1F * f3 : 0.02F, input);
			move(MoverType.SELF, getDeltaMovement());
			setDeltaMovement(getDeltaMovement().scale(f4));

		}

		calculateEntityAnimation(this, false);

	}

	@Override
	public boolean isAffectedByFluids() {
		return false;
	}

	/**
	 * Overrides fall damage.
	 */
	@Override
	public void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {}

	public BaseLivingEntity(EntityType type, Level level) {
		super(type, level);
	}

}
