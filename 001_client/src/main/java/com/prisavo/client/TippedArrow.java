package com.prisavo.client;

/**
 * The particle TippedArrowFactory makes: a sprite particle standing at the given position (the
 * factory passes no speeds), its sprite picked at random by the factory. The code gives it no
 * motion, lifetime or colour of its own, so the particle base's apply.
 */
public final class TippedArrow extends SpriteParticle2 {

    public TippedArrow(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }
}
