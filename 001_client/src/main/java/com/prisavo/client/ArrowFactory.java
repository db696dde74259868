package com.prisavo.client;

public final class ArrowFactory implements EntityFactoryBase {
	private final BiomeFactory2 sprite;

	@Override
	public Entity getCollisionShape(EntityTypeBase opt, Level2 clientWorld, double x, double y, double z,
			double f, double g, double h) {
		// The type argument is ignored.
		return createArrow((FixedCodecProvider) opt, clientWorld, x, y, z, f, g, h);
	}

	public ArrowFactory(BiomeFactory2 SpriteProvider) {
		this.sprite = SpriteProvider;
	}

	public Entity createArrow(FixedCodecProvider defaultParticleType, Level2 clientWorld, double x, double y, double z,
			double d, double e, double f) {
		ArrowEntity arrowEntity = new ArrowEntity(clientWorld, x, y, z, d, e, f);
		// Every arrow this factory creates shares the sprite passed in.
		arrowEntity.setSprite(this.sprite);
		return arrowEntity;
	}
}
