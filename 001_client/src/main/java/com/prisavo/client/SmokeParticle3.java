/*
 * A small grey translucent particle that drifts at a damped fraction of its starting velocity and
 * is removed after a random lifetime.
 */
package com.prisavo.client;

public final class SmokeParticle3 extends SpriteParticle2 {
	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		xo = x;
		yo = y;
		zo = z;
		if (lifetime-- <= 0) {
			remove();
		} else {
			move(xd, yd, zd);
			xd *= 0.99d;
			yd *= 0.99d;
			zd *= 0.99d;
		}
	}

	public SmokeParticle3(ClientLevel world, double x, double y, double z, double velocityX, double velocityY,
			double velocityZ) {
		super(world, x, y, z, velocityX, velocityY, velocityZ);
		float v;
		// One shade from 0.2 to 0.3 is used for all three channels.
		rCol = v = (random.nextFloat() * 0.1f + 0.2f);
		gCol = v;
		bCol = v;
		setSize(0.02f, 0.02f);
		quadSize *= random.nextFloat() * 0.6f + 0.5f;
		xd *= 0.019999999552965164;
		yd *= 0.019999999552965164;
		zd *= 0.019999999552965164;
		// Lifetime is 20/(r·0.8+0.2) ticks: about 100 when r is near 0, and 20 when r is 1.
		lifetime = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
	}

	@Override
	public void move(double dx, double dy, double dz) {
		// The box is shifted directly, with no collision step.
		setBoundingBox(getBoundingBox().move(dx, dy, dz));
		setLocationFromBoundingBox();
	}
}
