package com.prisavo.client;

public final class PortalParticleFactory implements CollisionProvider {
    private final SpriteSet itemType;

    public PortalParticleFactory(final SpriteSet itemType) {
        this.itemType = itemType;
    }

    /**
     * Despite its name, this always builds a PortalParticle with a sprite chosen from itemType.
     */
    public Particle createArrow(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        PortalParticle particle = new PortalParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.setSpriteRandom(this.itemType);
        return particle;
    }

    @Override
    public Particle getCollisionShape(Source type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Any Source that is not a FixedCodecProvider makes this cast throw ClassCastException.
        return this.createArrow((FixedCodecProvider)type, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
