/*
 * Builds beam particles on the client. getCollisionShape casts the source to FixedCodecProvider
 * and passes everything to createBeam. createBeam makes a BeamEntity at the given position and
 * speed, then gives it the sprite set stored at construction.
 */
package com.prisavo.client;

public final class BeamRenderFactory implements CollisionProvider {

    private final SpriteSet renderer;

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The cast throws ClassCastException if the source is not a FixedCodecProvider.
        return this.createBeam((FixedCodecProvider) source, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public BeamRenderFactory(SpriteSet renderer) {
        this.renderer = renderer;
    }

    public Particle createBeam(FixedCodecProvider source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        BeamEntity beam = new BeamEntity(level, x, y, z, xSpeed, ySpeed, zSpeed);
        beam.setRenderer(renderer);
        return beam;
    }
}
