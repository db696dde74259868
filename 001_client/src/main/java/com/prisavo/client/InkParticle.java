/*
 * Short-lived particle that exists only in water. It starts at a random size, with 0.2 times the
 * given velocity plus up to ±0.02 jitter per axis. Each tick it rises by 0.002 and damps to 0.85
 * of its speed. It is removed when its lifetime runs out or when its block position holds no water
 * fluid.
 */
package com.prisavo.client;

public final class InkParticle
extends SpriteParticle2 {

    public InkParticle(ClientLevel clientLevel, double d, double d2, double d3, double d4, double d5, double d6) {
        super(clientLevel, d, d2, d3);
        this.setSize(0.02f, 0.02f);
        this.quadSize *= this.random.nextFloat() * 0.6f + 0.2f;
        this.xd = d4 * 0.2f + (Math.random() * 2.0 - 1.0) * 0.019999999552965164;
        this.yd = d5 * 0.2f + (Math.random() * 2.0 - 1.0) * 0.019999999552965164;
        this.zd = d6 * 0.2f + (Math.random() * 2.0 - 1.0) * 0.019999999552965164;
        // 8 divided by a value in [0.2, 1.0) gives lifetimes from 8 up to 40 ticks.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Post-decrement tests the old value, so a lifetime of 8 moves for 8 ticks and is removed
        // on the ninth.
        if (this.lifetime-- <= 0) {
            this.remove();
            return;
        }
        this.yd += 0.002;
        this.move(this.xd, this.yd, this.zd);
        this.xd *= (double)0.85f;
        this.yd *= (double)0.85f;
        this.zd *= (double)0.85f;
        if (!this.level.getSnapshot(new BlockPos(this.x, this.y, this.z)).is(FluidTags.water)) {
            this.remove();
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }
}
