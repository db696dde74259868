/*
 * A sprite particle whose three motion arguments set its red, green and blue tint rather than its
 * velocity. Each tick it saves the previous position and is removed at the end of its lifetime;
 * otherwise it steps its sprite frame, spins (lying flat while on the ground), moves, and falls at
 * a capped speed.
 */
package com.prisavo.client;

public final class FloatingParticle extends SpriteParticle2
{
	private final float spinSpeed;
	private final SpriteSet stack;
	
	public FloatingParticle(ClientLevel world, double x, double y, double z, float motionX, float motionY, float motionZ, SpriteSet stack)
	{
		super(world, x, y, z);
		this.stack = stack;
		this.rCol = motionX;
		this.gCol = motionY;
		this.bCol = motionZ;
		
		quadSize *= 0.67499995F;
		// A random r in [0.2, 1.0) gives 32/r in (32, 160]; r = 0.5 yields 64 * 0.9, truncated to
		// 57 ticks, and never less than 1.
		this.lifetime = (int) Math.max((int) (32.0 / (Math.random() * 0.8 + 0.2)) * 0.9F, 1.0F);
		this.setSpriteFromAge(stack);
		// Spin falls in [-0.05, 0.05), so roll moves by at most about 0.31 radians per tick.
		this.spinSpeed = ((float) Math.random() - 0.5F) * 0.1F;
		this.roll = (float) Math.random() * ((float) Math.PI * 2F);
	}
	
	@Override
	public ParticleRenderType getRenderType()
	{
		return ParticleRenderType.CUSTOM;
	}
	
	@Override
	public void tick()
	{
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		
		if (this.age++ >= this.lifetime)
		{
			this.remove();
		} else
		{
			this.setSpriteFromAge(this.stack);
			// Keeps last tick's roll before advancing it.
			this.oRoll = this.roll;
			this.roll += (float) Math.PI * this.spinSpeed * 2.0F;
			
			if (this.onGround)
			{
				this.roll = 0.0F;
				oRoll = 0.0F;
			}
			
			this.move(this.xd, this.yd, this.zd);
			this.yd -= 0.003000000026077032D;
			this.yd = Math.max(this.yd, -0.14000000059604645D);
		}
	}
	
	@Override
	public float getScale(float scaleFactor)
	{
		// The particle grows to full size over lifetime/32 ticks: with a lifetime of 57, age 1
		// gives a factor of about 0.56.
		return this.quadSize * MathUtils.clampFloat(((float) this.age + scaleFactor) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
	}
}
