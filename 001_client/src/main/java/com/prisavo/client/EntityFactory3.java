/*
 * Particle provider that builds ArrowEntity particles at a given position and velocity and gives
 * each one the sprite set passed to the constructor. getCollisionShape casts its source to
 * FixedCodecProvider and forwards every argument to createProjectile.
 */
package com.prisavo.client;

public final class EntityFactory3 implements CollisionProvider
{
    private final SpriteSet entityType;

    @Override
    public Particle getCollisionShape(
        Source source,
        ClientLevel level,
        double x,
        double y,
        double z,
        double d0,
        double d1,
        double d2)
    {
        // The cast throws ClassCastException for any source that is not a FixedCodecProvider.
        return this
            .createProjectile((FixedCodecProvider)source, level, x, y, z, d0, d1, d2);
    }

    public EntityFactory3(SpriteSet entityType) { this.entityType = entityType; }

    public Particle createProjectile(
        FixedCodecProvider entityTypeIn,
        ClientLevel worldIn,
        double x,
        double y,
        double z,
        double xSpeed,
        double ySpeed,
        double zSpeed)
    {
        final ArrowEntity particle = new ArrowEntity(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
        // Every particle made here shares the single SpriteSet given to the constructor.
        particle.setSprite(this.entityType);
        return particle;
    }
}
