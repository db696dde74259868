/*
 * Translucent smoke particle. The constructor adds a jitter of up to ±0.05 to each start speed and
 * picks a random size and lifetime. Each tick sets the sprite from the age and damps x and z by
 * 0.95 and y by 0.9.
 */
package com.prisavo.client;

public final class SmokeParticle2 extends SpriteParticle2
{
    private final SpriteSet source;
    
    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.source);
        this.xd *= 0.949999988079071;
        this.yd *= 0.8999999761581421;
        this.zd *= 0.949999988079071;
    }
    
    public SmokeParticle2(final ClientLevel world, final double x, final double y, final double z, final double xs, final double ys, final double zs, final SpriteSet sprite) {
        super(world, x, y, z);
        this.friction = 0.225f;
        this.quadSize = 1.0f;
        this.source = sprite;
        this.xd = xs + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;
        this.yd = ys + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;
        this.zd = zs + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;
        // Replaces the earlier size of 1.0: the product of two floats in [0, 1) gives a size from
        // 0.1 up to but below 0.2.
        this.quadSize = 0.1f * (this.random.nextFloat() * this.random.nextFloat() * 1.0f + 1.0f);
        // A float near 0 gives 16 / 0.2 + 2 = 82 ticks, and near 1 gives 16 / 1.0 + 2 = 18.
        this.lifetime = (int)(16.0 / (this.random.nextFloat() * 0.8 + 0.2)) + 2;
        this.setSpriteFromAge(sprite);
    }
    
    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
}
