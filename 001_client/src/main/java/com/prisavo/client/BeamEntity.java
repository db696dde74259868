package com.prisavo.client;

/**
 * A beam particle: a camera-facing quad that keeps the velocity it is given and takes its sprite
 * from the set its factory hands in, by age, as it lives.
 */
public final class BeamEntity extends SpriteParticle2 {
    private SpriteSet sprites;

    public BeamEntity(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    /**
     * Sets the sprite set and picks the sprite for the current age from it.
     */
    public void setRenderer(SpriteSet sprites) {
        this.sprites = sprites;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.sprites != null) {
            this.setSpriteFromAge(this.sprites);
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
}
