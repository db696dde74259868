package com.prisavo.client;

/**
 * A glowing speck drawn from a random sprite of its set: it moves with the speed it is given,
 * slows as it goes, and is drawn at full brightness.
 */
public final class GlowParticle extends SpriteParticle2 {
    /** Plain value (the code gives none): the life in ticks. */
    private static final int LIFETIME = 30;

    public GlowParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.lifetime = LIFETIME;
        this.gravity = 0.0F;
    }

    /** Full block and sky light, whatever the light where it is. */
    @Override
    public int getLightColor(float partialTicks) {
        return DynamicLightTexture.packLight(15, 15);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_LIT;
    }
}
