/*
 * Particle that is never drawn: render does nothing and the render type is NO_RENDER, so any
 * behaviour comes from the base Particle class.
 */
package com.prisavo.client;

public class ProjectileEntity extends Particle {
    public ProjectileEntity(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public ProjectileEntity(ClientLevel world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * Final, so subclasses cannot add drawing back.
     */
    @Override
    public final void render(BufferBuilder buffer, EntityCamera camera, float partialTicks) {
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.NO_RENDER;
    }
}
