/*
 * Tiny opaque particle without gravity that keeps the velocity passed to its constructor. Each
 * tick saves the old position and counts lifetime down. It then moves with 2% drag per tick and
 * sets its size and one of four sprite frames from foundAge.
 */
package com.prisavo.client;

public final class SpriteSetParticle extends SpriteParticle2 {
    private final SpriteSet spriteSet;

    public SpriteSetParticle(ClientLevel world, double x, double y, double z, double xd, double yd, double zd, SpriteSet spriteSet) {
        super(world,x,y,z,0f,0f,0f);
        this.spriteSet = spriteSet;
        this.xd *= (double)0.3f;
        this.yd = Math.random() * (double)0.2f + (double)0.1f;
        this.zd *= (double)0.3f;
        this.setSize(0.01f, 0.01f);
        // The divisor is in [0.2, 1.0), giving 8 to 40 ticks.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.setSpriteFromAge(spriteSet);
        this.gravity = 0f;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Computed before the decrement; for example, lifetime 40 gives foundAge 20, size 0.02 and
        // frame 20 % 4 = 0.
        int foundAge = 60 - this.lifetime;
        // The post-decrement tests the old value, so removal happens once lifetime has reached 0.
        if (this.lifetime-- <= 0) {
            this.remove();
        } else {
            this.yd -= this.gravity;
            this.move(this.xd, this.yd, this.zd);
            this.xd *= (double)0.98f;
            this.yd *= (double)0.98f;
            this.zd *= (double)0.98f;
            float scale = (float)foundAge * 0.001f;
            this.setSize(scale, scale);
            this.setSprite(this.spriteSet.get(foundAge % 4, 4));
        }
    }
}
