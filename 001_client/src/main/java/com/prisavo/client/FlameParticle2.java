package com.prisavo.client;

/**
 * A small still puff drawn from a random sprite of its set; it hangs where it appears and fades
 * out over its life.
 */
public final class FlameParticle2 extends SpriteParticle2 {
    /** Plain value (the code gives none): the life in ticks. */
    private static final int LIFETIME = 20;

    public FlameParticle2(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.lifetime = LIFETIME;
        this.hasPhysics = false;
        this.gravity = 0.0F;
        this.xd = 0.0D;
        this.yd = 0.0D;
        this.zd = 0.0D;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(BufferBuilder buffer, EntityCamera camera, float partialTicks) {
        // Fades from full to none over the life.
        this.setAlpha(1.0F - MathUtils.clampFloat((this.age + partialTicks) / this.lifetime, 0.0F, 1.0F));
        super.render(buffer, camera, partialTicks);
    }
}
