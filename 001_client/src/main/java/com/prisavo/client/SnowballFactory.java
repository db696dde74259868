/*
 * Builds orb particles from only the level and position; the cast source and the three velocity
 * values are accepted but ignored.
 */
package com.prisavo.client;

public final class SnowballFactory implements CollisionProvider {
	@Override
	public Particle getCollisionShape(Source opt, ClientLevel clientWorld, double d, double e, double f,
			double g, double h, double i) {
		return createSnowball((FixedCodecProvider) opt, clientWorld, d, e, f, g, h, i);
	}

	public Particle createSnowball(FixedCodecProvider defaultParticleType, ClientLevel clientWorld, double d, double e, double f,
			double g, double h, double i) {
		return new OrbEntity(clientWorld, d, e, f);
	}
}
