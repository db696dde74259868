/*
 * Spawns a small underwater particle that sinks slowly and sways sideways on a turning angle. The
 * constructor sets a random lifetime, a random size and a downward speed. Each tick then steers
 * the horizontal velocity by that angle and removes the particle once its lifetime runs out, it
 * leaves water or it lands.
 */
package com.prisavo.client;

public final class SpriteOffsetParticle extends SpriteParticle2 {
    private float tiltAngle;
    @Override
    public ParticleRenderType getRenderType() {
        return (ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT);
    }
    @Override
    public void tick() {
        // Save last tick's position first, so the renderer can interpolate from it to the new one.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Post-increment compares the old age, so the particle lives for exactly lifetime ticks.
        if (this.age++ >= this.lifetime) this.remove();
        else {
            float drag = 0.6F;
            // Add a 0.6 push along the current angle, then damp it to 7%; at angle 0 this gives xd
            // = 0.6 * 0.07 = 0.042.
            this.xd += drag*MathUtils.fastCos(tiltAngle);
            this.zd += drag*MathUtils.fastSinUnwrapped(tiltAngle);
            this.xd *= 0.07D;
            this.zd *= 0.07D;
            this.move(this.xd, this.yd, this.zd);
            // Also removes the particle the first tick its position is outside water.
            if (!this.level.getSnapshot(new BlockPos(this.x, this.y, this.z)).isEntityInBlock(FluidTags.water) || this.onGround) this.remove();
            tiltAngle += 0.08D;
        }
    }
    public SpriteOffsetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        // Lifetime spans 30 to 89 ticks.
        this.lifetime = (int) (Math.random() * 60.0D) + 30;
        this.hasPhysics = false;
        this.xd = 0.0D;
        this.yd = -0.05D;
        this.zd = 0.0D;
        setSize(0.02f, 0.02f);
        // Shrinks the sprite to between 0.2 and 0.8 of its base size.
        this.quadSize *= (this.random.nextFloat() * 0.6F + 0.2F);
        this.gravity = 0.002f;
    }
}
