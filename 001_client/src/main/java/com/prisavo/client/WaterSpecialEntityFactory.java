/*
 * Particle provider that creates a falling spark at the given position and gives it a random
 * sprite from the held set. It ignores the velocity arguments and the type. getCollisionShape
 * casts the source and forwards here.
 */
package com.prisavo.client;

public final class WaterSpecialEntityFactory implements CollisionProvider {

    private final SpriteSet owner;

    public WaterSpecialEntityFactory(SpriteSet owner) {
        this.owner = owner;
    }

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        return createEntity((FixedCodecProvider) source, level, x, y, z, xd, yd, zd);
    }

    public Particle createEntity(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        FallingSpark spark = new FallingSpark(level, x, y, z);
        spark.setSpriteRandom(owner);
        return spark;
    }
}
