/*
 * Dragon phase that breathes smoke while flying to a surface point found near the world origin,
 * and hands over to landing on arrival. The anchor is looked up lazily in updateLogic, cleared by
 * reset and exposed through getTrail, which is null until the first update.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class SmokeBehavior extends ParticleBehavior {
	public SmokeBehavior(EnderDragon holder) {
		super(holder);
	}

	@Override
	public DragonPhase getPose() {
		return DragonPhase.BREATH_ATTACK;
	}

	@Override
	public float getEyeHeight() {
		// Returns 1 until horizontal speed reaches 39, and 40/(1+speed) after that, so a speed of
		// 79 gives 0.5.
		return Math.min(1.0f + (float) this.holder.getDeltaMovement().lengthXZ(), 40.0f) / (1.0f + (float) this.holder.getDeltaMovement().lengthXZ());
	}

	@Override
	public void updateLogic() {
		if (this.anchor == null) {
			BlockPos pos = this.holder.level.findNearestPoi(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN);
			this.anchor = Vector3.ofBlockCenterXZ(pos);
		}

		// Within one block (squared distance below 1), the hover phase is begun and the phase
		// switches to landing.
		if (this.anchor.distanceSquaredTo(this.holder.getX(), this.holder.getY(), this.holder.getZ()) < 1.0) {
			((HoverPhase) this.holder.getPhaseManager().getPhase(DragonPhase.HOVERING)).begin();
			this.holder.getPhaseManager().setPhase(DragonPhase.LANDING);
		}
	}

	@Override
	public void reset() {
		this.anchor = null;
	}

	@Override
	public void spawnParticles() {
		Vector3 lookDir = this.holder.getViewVector(1.0f).normalize();
		// The look direction starts rotated by -45 degrees and turns 11.25 degrees after each
		// puff, so the 8 puffs fan from -45 to 33.75 degrees.
		lookDir.rotateY(-0.7853982f);
		double x = this.holder.body.getX();
		double y = this.holder.body.getBodyY(0.5);
		double z = this.holder.body.getZ();

		for (int i = 0; i < 8; ++i) {
			Random random = this.holder.getRandom();
			double dx = x + random.nextGaussian() / 2.0;
			double dy = y + random.nextGaussian() / 2.0;
			double dz = z + random.nextGaussian() / 2.0;
			Vector3 motion = this.holder.getDeltaMovement();
			// Each puff is spread around the body with Gaussian offsets of half a block. It moves
			// against the look direction, scaled 0.08 horizontally and 0.3 vertically, plus the
			// dragon's own motion.
			this.holder.level.addParticle(ParticleTypes.SMOKE, dx, dy, dz, -lookDir.x * 0.07999999821186066 + motion.x, -lookDir.y * 0.30000001192092896 + motion.y, -lookDir.z * 0.07999999821186066 + motion.z);
			lookDir.rotateY(0.19634955f);
		}
	}

	@Override
	public float getScale() {
		return 1.5f;
	}

	@Override
	public @Nullable Vector3 getTrail() {
		return this.anchor;
	}

	private Vector3 anchor;
}
