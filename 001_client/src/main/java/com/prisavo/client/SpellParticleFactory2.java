/*
 * Creates full-bright particles with one fixed colour, a random lifetime and a random sprite from
 * the given set.
 */
package com.prisavo.client;

public final class SpellParticleFactory2 implements CollisionProvider {
	public final SpriteSet world;
	
	public Particle createParticle(FixedCodecProvider pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
		DelayedEntity particle = new ScaledParticle(pLevel, pX, pY, pZ, Fluids.empty);
		particle.fullBright = true;
		// Math.random()*0.8+0.2 lies in [0.2, 1.0), so the lifetime runs from 28 up to 140; a draw
		// of 0.5 gives 28/0.6, which truncates to 46.
		particle.lifetime = (int)(28.0 / (Math.random() * 0.8 + 0.2));
		particle.setColor(0.51171875f, 0.03125f, 0.890625f);
		particle.setSpriteRandom(this.world);
		return particle;
	}
	
	public SpellParticleFactory2(SpriteSet pSprites) {
		this.world = pSprites;
	}
	
	@Override
	public Particle getCollisionShape(Source pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
		// Casts the type to FixedCodecProvider, so any other non-null type throws
		// ClassCastException.
		return createParticle((FixedCodecProvider)pType, pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
	}
}
