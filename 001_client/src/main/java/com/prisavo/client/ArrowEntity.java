package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A particle that flies off with exactly the speed it is given, its picture taken from its sprite
 * set by age.
 */
public final class ArrowEntity extends SpriteParticle2 {
    @Nullable
    private SpriteSet sprites;

    public ArrowEntity(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    /**
     * Keeps the sprite set and shows the picture for the current age.
     */
    public void setSprite(SpriteSet sprites) {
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
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }
}
