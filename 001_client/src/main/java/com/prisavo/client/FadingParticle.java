/*
 * Short-lived translucent particle that moves mostly at the given speed, grows quickly to full
 * size, and starts grey but shifts its colour as green and blue fade each tick.
 */
package com.prisavo.client;

public final class FadingParticle extends SpriteParticle2 {
	public FadingParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// Whatever velocity the super constructor sets is then cut to a tenth, and 0.4 times the
		// given speed is added to it.
		super(level, x, y, z, 0.0D, 0.0D, 0.0D);
		
		this.alpha = 0.7F;
		gravity = 0.5F;
		
		this.xd *= 0.10000000149011612D;
		this.yd *= 0.10000000149011612D;
		this.zd *= 0.10000000149011612D;
		this.xd += xSpeed * 0.4D;
		this.yd += ySpeed * 0.4D;
		this.zd += zSpeed * 0.4D;
		
		rCol = gCol = bCol = (float)(Math.random() * 0.30000001192092896D + 0.6000000238418579D);
		this.quadSize *= 0.75F;
		// Six is divided by a value in [0.6, 1.4), which gives a lifetime of 4 to 10 ticks; max
		// keeps it at least 1.
		this.lifetime = Math.max((int)(6.0D / (Math.random() * 0.8D + 0.6D)), 1);
		this.onGround = false;
		// One tick runs at once, so the colours have already faded once before the first draw.
		this.tick();
	}

	@Override
	public float getScale(float partialTick) {
		// Full size is reached after 1/32 of the lifetime; with a lifetime of 8, (age +
		// partialTick) / 8 * 32 reaches 1 at 0.25 ticks.
		return this.quadSize * MathUtils.clampFloat(((float)this.age + partialTick) / (float)this.lifetime * 32.0F, 0.0F, 1.0F);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		super.tick();
		this.gCol *= 0.96D;
		this.bCol *= 0.9D;
	}
}
