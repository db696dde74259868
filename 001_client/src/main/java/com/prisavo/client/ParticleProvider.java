/*
 * Creates DustParticle instances at the given position and speed, each built with the sprite set
 * passed to the constructor.
 */
package com.prisavo.client;

public final class ParticleProvider implements CollisionProvider
{
	private final SpriteSet factory;
	
	public ParticleProvider(SpriteSet fact) { this.factory = fact; }

	@Override
	public Particle getCollisionShape(Source sprite, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) 
	{
		// The source is cast to FixedCodecProvider, so any other Source type throws
		// ClassCastException.
		return this.createParticle((FixedCodecProvider)sprite, worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
	}
	
	public Particle createParticle(FixedCodecProvider type, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
	{
		return new DustParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.factory);
	}
	
}
