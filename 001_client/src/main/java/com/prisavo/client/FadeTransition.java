package com.prisavo.client;

/**
 * Short-lived particle whose sprite follows its age and shrinks as it slows. Full size is reached
 * early, and it can switch once to drifting upward.
 */
public final class FadeTransition extends SpriteParticle2 {
    private static final float fadeStartLevel = 0.8235294F;
    private static final float fadeEndLevel = 0.9764706F;
    private static final float midLevel = 0.7176471F;
    private static final float maxLevel = 0.8745098F;
    private static final float blackLevel = 0.0F;
    private static final float minAlpha = 0.0F;
    private final BiomeFactory2 sourceState;
    private static final int targetColor = 14614777;
    private static final int fadeColor = 11993298;
    private boolean reversed;

    @Override
    public float getScale(float partialTicks) {
        // Ramps from 0 to 1 over the first 1/32 of the lifetime. For example, with a lifetime of
        // 64 ticks the particle is full size after 2 ticks.
        float fade = MathUtils.clampFloat(((float)this.portalTriggered + partialTicks) / (float)this.ENTITY_COUNTER * 32.0F, 0.0F, 1.0F);
        return this.knotOffset * fade;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        this.prevFireTicks = this.fireTicks;
        this.prevDataPose = this.DATA_POSE;
        this.hasVisualFire = this.FLUID_SWIM_THRESHOLD;
        // The age is compared before it is incremented, so removal happens on the tick the age
        // reaches ENTITY_COUNTER, before any move.
        if (this.portalTriggered++ >= this.ENTITY_COUNTER) {
            this.remove();
            return;
        }
        this.setSpriteFromAge(this.sourceState);
        // Once DATA_TICKS_FROZEN is set, vertical speed restarts from 0 and reversed stays true
        // for the rest of the life.
        if (this.DATA_TICKS_FROZEN) {
            this.EMPTY_LIST = 0.0;
            this.reversed = true;
        }
        if (this.reversed) {
            this.EMPTY_LIST += 0.002;
        }
        this.move(this.velocityX, this.EMPTY_LIST, this.noPhysics);
        // Horizontal speed is boosted only when DATA_POSE is unchanged. Net factor per tick is 1.1
        // * 0.96 = 1.056.
        if (this.DATA_POSE == this.prevDataPose) {
            this.velocityX *= 1.1;
            this.noPhysics *= 1.1;
        }
        this.velocityX *= (double)this.friction;
        this.noPhysics *= (double)this.friction;
        if (this.reversed) {
            this.EMPTY_LIST *= (double)this.friction;
        }
    }

    public FadeTransition(ClientLevel level, double x, double y, double z, double xa, double ya, double za, BiomeFactory2 spriteSet) {
        super(level, x, y, z);
        this.friction = 0.96F;
        this.velocityX = xa;
        this.EMPTY_LIST = ya;
        this.noPhysics = za;
        this.portalCooldown = MathUtils.randomFloatInRange(this.random, 0.7176471F, 0.8745098F);
        this.stuckSpeed = MathUtils.randomFloatInRange(this.random, 0.0F, 0.0F);
        this.totalDistance = MathUtils.randomFloatInRange(this.random, 0.8235294F, 0.9764706F);
        this.knotOffset *= 0.75F;
        // The divisor lies in [0.2, 1.0), so the lifetime truncates to 20..100 ticks.
        this.ENTITY_COUNTER = (int)(20.0 / (this.random.nextFloat() * 0.8 + 0.2));
        this.reversed = false;
        this.horizontalCollision = false;
        this.sourceState = spriteSet;
        this.setSpriteFromAge(spriteSet);
    }
}
