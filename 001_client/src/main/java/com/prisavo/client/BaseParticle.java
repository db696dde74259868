package com.prisavo.client;

/**
 * A drifting flake: its start speed is the base drift scaled per axis plus the given speed, its
 * grey shade, size and life vary at random within the given bounds, and its sprite follows its
 * age.
 */
public class BaseParticle extends SpriteParticle2 {
    private final SpriteSet sprites;

    public BaseParticle(ClientLevel level, double x, double y, double z, float xSpread, float ySpread, float zSpread, double xSpeed, double ySpeed, double zSpeed, float scale, SpriteSet sprites, float shadeRange, int lifetime, float gravity, boolean hasPhysics) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.xd = this.xd * (double)xSpread + xSpeed;
        this.yd = this.yd * (double)ySpread + ySpeed;
        this.zd = this.zd * (double)zSpread + zSpeed;
        // A shade range of 0 keeps the flake white.
        float shade = 1.0F - this.random.nextFloat() * shadeRange;
        this.setColor(shade, shade, shade);
        this.quadSize *= 0.75F * scale;
        // The given lifetime stretched by up to five times, and scaled with the size.
        this.lifetime = Math.max((int)((float)lifetime / (this.random.nextFloat() * 0.8F + 0.2F) * scale), 1);
        this.gravity = gravity;
        this.hasPhysics = hasPhysics;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public float getScale(float partialTicks) {
        // Full size once a 32nd of the life has passed.
        return this.quadSize * MathUtils.clampFloat(((float)this.age + partialTicks) / (float)this.lifetime * 32.0F, 0.0F, 1.0F);
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }
}
