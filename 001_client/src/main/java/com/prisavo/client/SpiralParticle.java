/*
 * Slow translucent particle scaled by 3 with size 0.25; it lives 80 to 129 ticks, or 280 to 329
 * when following the player, sinks under tiny gravity, drifts randomly sideways and fades near its
 * end.
 */
package com.prisavo.client;

public final class SpiralParticle extends SpriteParticle2
{
    public SpiralParticle(final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final boolean followingPlayer) {
        super(level, x, y, z);
        this.scale(3.0f);
        this.setSize(0.25f, 0.25f);
        if (followingPlayer) {
            this.lifetime = this.random.nextInt(50) + 280;
        }
        else {
            this.lifetime = this.random.nextInt(50) + 80;
        }
        this.gravity = 3.0E-6f;
        this.xd = xSpeed;
        // Adds an upward bias below 0.002, from nextFloat() / 500.
        this.yd = ySpeed + this.random.nextFloat() / 500.0f;
        this.zd = zSpeed;
    }
    
    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
    
    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Age is checked before it increments, so removal comes on the tick age already equals
        // lifetime, or sooner once alpha is no longer positive.
        if (this.age++ < this.lifetime && this.alpha > 0.0f) {
            // Each tick x and z speed shift by under 0.0002 in a random direction.
            this.xd += this.random.nextFloat() / 5000.0f * (this.random.nextBoolean() ? 1 : -1);
            this.zd += this.random.nextFloat() / 5000.0f * (this.random.nextBoolean() ? 1 : -1);
            this.yd -= this.gravity;
            this.move(this.xd, this.yd, this.zd);
            // Over the last 60 ticks alpha drops 0.015 per tick until it is at or below 0.01.
            if (this.age >= this.lifetime - 60 && this.alpha > 0.01f) {
                this.alpha -= 0.015f;
            }
        }
        else {
            this.remove();
        }
    }
}
