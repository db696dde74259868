/*
 * Builds tinted lava-based particles from a shared sprite set. The interface method casts the type
 * and passes every argument to createParticle, which ignores the speeds and picks a random sprite
 * for each particle.
 */
package com.prisavo.client;

public final class ParticleFactory5 implements CollisionProvider {
	public final SpriteSet sprites;
	public ParticleFactory5(final SpriteSet sprite) {
		this.sprites = sprite;
	}

	public Particle createParticle(final FixedCodecProvider type, final ClientLevel level, final double x, final double y, final double z, final double speedX, final double speedY, final double speedZ) {
		final DelayedEntity particle = new ScaledParticle(level, x, y, z, Fluids.lava);
		// Red is full, green is lower and blue is 1/12, about 0.083, giving a warm tint.
		particle.setColor(1.0F, 0.2857143F, 1.0F / 0xC);
		particle.setSpriteRandom(this.sprites);
		return particle;
	}

	@Override
	public Particle getCollisionShape(final Source type, final ClientLevel level, final double x, final double y, final double z, final double speedX, final double speedY, final double speedZ) {
		return this.createParticle((FixedCodecProvider) type, level, x, y, z, speedX, speedY, speedZ);
	}

}
