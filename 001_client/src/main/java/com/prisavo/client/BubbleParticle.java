/*
 * Client particle that cuts its starting velocity, takes its tint and size from a
 * ClampedVectorValue, and picks its sprite frame from its age on each tick.
 */
package com.prisavo.client;

public class BubbleParticle extends SpriteParticle2
{
    private final SpriteSet sprites;

    /**
     * Result lies in [0.8, 1.0) times both multipliers; with a draw of 0.5, multipliers 0.5 and
     * 0.8 give 0.9 * 0.4 = 0.36.
     */
    public float randomizeColor(float colorMultiplier, float colorMultiplier2)
    {
        return (this.random.nextFloat() * 0.2F + 0.8F) * colorMultiplier * colorMultiplier2;
    }

    @Override
    public float getScale(float tickDelta)
    {
        // Scale reaches its full value once (age + tickDelta) is 1/32 of
        // lifetime. For example, lifetime 64 reaches full scale at 2.
        return quadSize * MathUtils.clampFloat(((float)age + tickDelta) / (float)lifetime * 32.0F, 0.0F, 1.0F);
    }

    public BubbleParticle(ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ, ClampedVectorValue scaleConfig, SpriteSet sprite)
    {
        super(clientLevel, x, y, z, velocityX, velocityY, velocityZ);
        this.friction = 0.96F;
        this.boostWhenStalled = true;
        this.sprites = sprite;
        // Each velocity axis is cut to about a tenth of the value passed in.
        this.xd *= 0.10000000149011612D;
        this.yd *= 0.10000000149011612D;
        this.zd *= 0.10000000149011612D;
        // Shared brightness factor in [0.6, 1.0), so all three channels darken together.
        float f = this.random.nextFloat() * 0.4F + 0.6F;
        this.rCol = randomizeColor(scaleConfig.getVector().getX(), f);
        gCol = randomizeColor(scaleConfig.getVector().getY(), f);
        bCol = randomizeColor(scaleConfig.getVector().getZ(), f);
        quadSize *= 0.75F * scaleConfig.getClampedValue();
        // Base lifetime is 8 divided by a value in [0.2, 1.0), which gives 8 to 40 ticks before
        // scaling; a draw of 0.5 gives 8 / 0.6 = 13. The result never goes below 1.
        lifetime = (int)Math.max((int)(8.0D / (this.random.nextDouble() * 0.8D + 0.2D)) * scaleConfig.getClampedValue(), 1.0F);
        setSpriteFromAge(sprite);
    }

    @Override
    public ParticleRenderType getRenderType()
    {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick()
    {
        super.tick();
        setSpriteFromAge(sprites);
    }
}
