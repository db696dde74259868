/*
 * Particle provider that creates a fading particle at a given position and velocity, with a sprite
 * picked at random from the held sprite set. getCollisionShape casts the options to
 * FixedCodecProvider before delegating, so options of any other type throw ClassCastException.
 */
package com.prisavo.client;

public final class SpawnFactory implements CollisionProvider {
    private final SpriteSet spawnFactory;

    public SpawnFactory(SpriteSet spriteGetter) {
        this.spawnFactory = spriteGetter;
    }

    public Particle createSpawn(FixedCodecProvider options, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        FadingParticle particle = new FadingParticle(clientLevel, d, e, f, g, h, i);
        particle.setSpriteRandom(this.spawnFactory);
        return particle;
    }

    @Override
    public Particle getCollisionShape(Source options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return createSpawn((FixedCodecProvider)options, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
