/*
 * A tiny translucent particle with negative gravity and friction 0.85. It removes itself on the
 * first tick its block position holds no water.
 */
package com.prisavo.client;

public final class SplashParticle extends SpriteParticle2 {

    public SplashParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z);
        this.gravity = -0.125f;
        this.friction = 0.85f;
        this.setSize(0.02F, 0.02F);
        this.quadSize *= this.random.nextFloat() * 0.6F + 0.2F;
        // Each axis gets a fifth of the given speed plus random jitter of up to 0.02 either way.
        this.xd = xd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        this.yd = yd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        this.zd = zd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        // Lifetime ranges from just over 40 ticks (random near 1) to 200 ticks (random near 0),
        // since 40/0.2 = 200.
        this.lifetime = (int)(40.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        // The removed check skips a second removal if super.tick already removed the particle.
        if (!this.removed && !this.level.getSnapshot(new BlockPos(this.x, this.y, this.z)).isEntityInBlock(FluidTags.water)) {
            this.remove();
        }
    }
}
