/*
 * A translucent particle with random red and blue tints and no green. It grows to full size early,
 * drifts with friction, and after touching the ground rises slowly while its vertical speed is
 * damped.
 */
package com.prisavo.client;

public final class FadeTransition extends SpriteParticle2 {
    private static final float fadeStartLevel = 0.8235294F;
    private static final float fadeEndLevel = 0.9764706F;
    private static final float midLevel = 0.7176471F;
    private static final float maxLevel = 0.8745098F;
    private static final float blackLevel = 0.0F;
    private static final float minAlpha = 0.0F;
    private final SpriteSet sourceState;
    private static final int targetColor = 14614777;
    private static final int fadeColor = 11993298;
    private boolean reversed;

    @Override
    public float getScale(float partialTicks) {
        // Scale ramps up over the first 1/32 of the lifetime: with lifetime 64 the factor is 0.5
        // at age 1 and stays 1 from age 2.
        float fade = MathUtils.clampFloat(((float)this.age + partialTicks) / (float)this.lifetime * 32.0F, 0.0F, 1.0F);
        return this.quadSize * fade;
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
        // The age is compared before it is incremented, so removal happens on the tick the age
        // reaches lifetime, before any move.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.setSpriteFromAge(this.sourceState);
        // Once set, reversed is never cleared, so from the first ground contact on, each tick adds
        // 0.002 upward and friction also damps the vertical speed.
        if (this.onGround) {
            this.yd = 0.0;
            this.reversed = true;
        }
        if (this.reversed) {
            this.yd += 0.002;
        }
        this.move(this.xd, this.yd, this.zd);
        // Horizontal speed is boosted only when y is unchanged. Net factor per tick is 1.1
        // * 0.96 = 1.056.
        if (this.y == this.yo) {
            this.xd *= 1.1;
            this.zd *= 1.1;
        }
        this.xd *= (double)this.friction;
        this.zd *= (double)this.friction;
        if (this.reversed) {
            this.yd *= (double)this.friction;
        }
    }

    public FadeTransition(ClientLevel level, double x, double y, double z, double xa, double ya, double za, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.friction = 0.96F;
        this.xd = xa;
        this.yd = ya;
        this.zd = za;
        this.rCol = MathUtils.randomFloatInRange(this.random, 0.7176471F, 0.8745098F);
        // Both bounds are 0, so green is always 0.
        this.gCol = MathUtils.randomFloatInRange(this.random, 0.0F, 0.0F);
        this.bCol = MathUtils.randomFloatInRange(this.random, 0.8235294F, 0.9764706F);
        this.quadSize *= 0.75F;
        // nextFloat is in [0, 1), so the divisor lies in [0.2, 1.0) and the lifetime runs from 20
        // ticks up to 100 when the draw is 0.
        this.lifetime = (int)(20.0 / (this.random.nextFloat() * 0.8 + 0.2));
        this.reversed = false;
        this.hasPhysics = false;
        this.sourceState = spriteSet;
        this.setSpriteFromAge(spriteSet);
    }
}
