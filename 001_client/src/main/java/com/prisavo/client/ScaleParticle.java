package com.prisavo.client;

/**
 * The coloured dust particle (ColoredScaleEffect, made by SpellParticleFactory): a drifting flake
 * as DustParticle2 draws it, sized by the effect's scale and tinted with the effect's colour.
 */
public final class ScaleParticle extends DustParticle2 {
    public ScaleParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, ColoredScaleEffect options, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, options.getClampedValue(), sprites);
        // The effect's colour replaces the random grey shade of the flake.
        Vector3f color = options.getVector();
        this.setColor(color.getX(), color.getY(), color.getZ());
    }
}
