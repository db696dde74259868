package com.prisavo.client;

public final class WispParticle extends SpriteParticle2 {
    public WispParticle(final ClientLevel level, final double x, final double y, final double z, final double colorPhase) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.friction = 0.66f;
        this.boostWhenStalled = true;
        // The factor is float 0.01 widened to double.
        this.xd *= 0.009999999776482582;
        yd *= 0.009999999776482582;
        this.zd *= 0.009999999776482582;
        // Added after the scaling, so the 0.2 is not shrunk with it.
        yd += 0.2;
        // the three colour channels follow sine waves shifted by a third of a period each
        this.rCol = Math.max(0.0f, MathUtils.fastSinUnwrapped(((float)colorPhase + 0.0f) * MathUtils.TWO_PI_F) * 0.65f + 0.35f);
        // Each channel is max(0, sin*0.65+0.35), ranging from 0 (clamped up from -0.3) to 1.
        this.gCol = Math.max(0.0f, MathUtils.fastSinUnwrapped(((float)colorPhase + 0.33333334f) * MathUtils.TWO_PI_F) * 0.65f + 0.35f);
        this.bCol = Math.max(0.0f, MathUtils.fastSinUnwrapped(((float)colorPhase + 0.6666667f) * MathUtils.TWO_PI_F) * 0.65f + 0.35f);
        this.quadSize *= 1.5f;
        this.lifetime = 6;
    }
    
    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
    
    @Override
    public float getScale(final float partialTick) {
        // Grows with (age + partialTick) * 32 / 6 and reaches full size once that sum
        // hits 0.1875.
        return this.quadSize * MathUtils.clampFloat((this.age + partialTick) / this.lifetime * 32.0f, 0.0f, 1.0f);
    }
}
