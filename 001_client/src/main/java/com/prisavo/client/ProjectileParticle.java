package com.prisavo.client;

/**
 * A particle thrown off with exactly the speed it is given (ProjectileParticleFactory), its picture taken
 * from its sprite set by age; drawn see-through so the alpha the factory sets shows.
 */
public final class ProjectileParticle extends SpriteParticle2 {
    private final SpriteSet sprites;

    public ProjectileParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.sprites = sprites;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
}
