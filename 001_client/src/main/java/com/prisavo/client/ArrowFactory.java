/*
 * Creates arrow particles that all share the sprite set given at construction; the collision-shape
 * hook forwards every argument to createArrow.
 */
package com.prisavo.client;

public final class ArrowFactory implements CollisionProvider {
	private final SpriteSet sprite;

	@Override
	public Particle getCollisionShape(Source opt, ClientLevel clientWorld, double x, double y, double z,
			double f, double g, double h) {
		// The cast throws ClassCastException when the source is not a FixedCodecProvider.
		return createArrow((FixedCodecProvider) opt, clientWorld, x, y, z, f, g, h);
	}

	public ArrowFactory(SpriteSet SpriteProvider) {
		this.sprite = SpriteProvider;
	}

	public Particle createArrow(FixedCodecProvider defaultParticleType, ClientLevel clientWorld, double x, double y, double z,
			double d, double e, double f) {
		ArrowEntity arrowEntity = new ArrowEntity(clientWorld, x, y, z, d, e, f);
		arrowEntity.setSprite(this.sprite);
		return arrowEntity;
	}
}
