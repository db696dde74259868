package com.prisavo.client;

/**
 * Builds ColorLerpParticle instances from GradientTint data, handing each one the SpriteSet given at
 * construction.
 */
public final class ColorLerpParticleFactory implements CollisionProvider {
	
	private final SpriteSet world;
	
	@Override
	public Particle getCollisionShape(Source source, ClientLevel level, double posX, double posY, double posZ, double speedX, double speedY, double speedZ) {
		// Any Source that is not a GradientTint throws ClassCastException here.
		return this.createShape((GradientTint)source, level, posX, posY, posZ, speedX, speedY, speedZ);
	}
	
	public Particle createShape(GradientTint data, ClientLevel world, double posX, double posY, double posZ, double speedX, double speedY, double speedZ) {
		return new ColorLerpParticle(world, posX, posY, posZ, speedX, speedY, speedZ, data, this.world);
	}
	
	public ColorLerpParticleFactory(SpriteSet level) {
		this.world = level;
	}
}
