/*
 * Particle provider that builds a tinted particle from the sprite set. Spawn velocity is scaled by
 * 0.01 and a random light level is set.
 */
package com.prisavo.client;

public final class SmokeParticleFactory4 implements CollisionProvider<FixedCodecProvider>
{
	private final double scale = 0.01D;
	private final SpriteSet level;

	@Override
	public Particle getCollisionShape(final FixedCodecProvider type, final ClientLevel world, final double x, final double y, final double z, final double velX, final double velY, final double velZ)
	{
		final DamageFlashLightmap particle = new DamageFlashLightmap(world, x, y, z, 0.0D, 0.0D, 0.0D, level);

		particle.setColor(1.0F, 0.9F, 1.0F);
		// Horizontal velocity is halved on top of the scale, so a velocity of 2 on x becomes 0.01
		// while 2 on y becomes 0.02.
		particle.setVelocity(velX * scale / 2.0D, velY * scale, velZ * scale / 2.0D);
		// nextInt(30) gives a light level from 10 to 39.
		particle.setLightLevel(10 + world.random.nextInt(40 - 10));
		return particle;
	}

	public SmokeParticleFactory4(final SpriteSet level)
	{
		this.level = level;
	}
}
