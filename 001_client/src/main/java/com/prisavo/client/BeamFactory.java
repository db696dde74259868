/*
 * BeamFactory makes beam particles. getCollisionShape casts the incoming type and hands off to
 * createParticle, which places a LevelBoundParticle at the given coordinates, applies a fixed tint
 * and picks a random sprite from the SpriteSet given at construction.
 */
package com.prisavo.client;

public final class BeamFactory implements CollisionProvider {
	
	public final SpriteSet renderer;
	
	@Override
	public Particle getCollisionShape( final Source type, final ClientLevel world, final double x, final double y, final double z, final double mx, final double my, final double mz ) {
		// The cast throws ClassCastException when the type is not a FixedCodecProvider.
		return this.createParticle( (FixedCodecProvider)type, world, x, y, z, mx, my, mz );
	}
	
	public Particle createParticle( final FixedCodecProvider type, final ClientLevel world, final double x, final double y, final double z, final double mx, final double my, final double mz ) {
		LevelBoundParticle particle = new LevelBoundParticle( world, x, y, z, Fluids.lava, ParticleTypes.BEAM );
		particle.setColor( 1.0f, 0.2857143f, 0.083333336f );
		particle.setSpriteRandom( this.renderer );
		return particle;
	}
	
	public BeamFactory( final SpriteSet renderer ) {
		this.renderer = renderer;
	}
	
}
