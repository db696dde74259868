/*
 * Short-lived grey-shaded particle that steps through its sprite set as it ages, without physics.
 * Near a player, it sinks toward that player's height. Its scale grows from zero during the first
 * thirty-second of its lifetime.
 */
package com.prisavo.client;

public final class FadingParticle2 extends SpriteParticle2 {
	private final SpriteSet source;
	
	public FadingParticle2(ClientLevel world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ, SpriteSet level) {
		super(world, posX, posY, posZ, 0.0D, 0.0D, 0.0D);
		friction = 0.96F;
		source = level;
		float velocity = 2.5F;
		xd *= 0.10000000149011612D;
		yd *= 0.10000000149011612D;
		zd *= 0.10000000149011612D;
		xd += motionX;
		yd += motionY;
		zd += motionZ;
		float shade = 1.0F - (float)(Math.random() * 0.30000001192092896D);
		rCol = shade;
		gCol = shade;
		bCol = shade;
		quadSize *= 1.875F;
		// A random r in [0,1) makes duration 26 at r=0 and 7 near r=1, so lifetime after the 2.5
		// factor runs from 65 down to 17 ticks.
		int duration = (int)(8.0D / (Math.random() * 0.8D + 0.3D));
		lifetime = (int)Math.max((duration * 2.5F), 1.0F);
		hasPhysics = false;
		setSpriteFromAge(level);
	}
	
	@Override
	public void tick() {
		super.tick();
		if (!removed) {
			setSpriteFromAge(source);
			Player player = level.findNearestPlayerOrSpectator(x, y, z, 2.0D, false);
			if (player != null) {
				double portalTargetY = player.getY();
				// Only a particle above the player is pulled. It moves a fifth of the gap each
				// tick, so at y 10 with the player at 8 it goes to 9.6.
				if (y > portalTargetY) {
					y += (portalTargetY - y) * 0.2D;
					yd += (player.getDeltaMovement().y - yd) * 0.2D;
					setPos(x, y, z);
				}
			}
		}
	}
	
	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
	
	@Override
	public float getScale(float tint) {
		return quadSize * MathUtils.clampFloat((age + tint) / lifetime * 32.0F, 0.0F, 1.0F);
	}
}
