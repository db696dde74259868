/*
 * Tiny translucent particle spawned 0.125 below the given y with a random sprite, full gravity, no
 * physics and no roll; the second constructor adds initial motion and a larger size range.
 */
package com.prisavo.client;

public class DripParticle extends SpriteParticle2 {

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public DripParticle(ClientLevel world, SpriteSet son, double x, double y, double z) {
        super(world, x, y - 0.125, z);
        this.setSize(0.01F, 0.01F);
        this.setSpriteRandom(son);
        // Scales quad size by a factor from 0.2 to 0.8.
        this.quadSize *= this.random.nextFloat() * 0.6F + 0.2F;
        // Divides 16 by a value in [0.2, 1.0), giving lifetimes from 16 up to 80 after truncation.
        this.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
        this.hasPhysics = false;
        this.gravity = 1f;
        this.roll = 0.0F;
    }

    public DripParticle(ClientLevel world, SpriteSet son, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y - 0.125, z, motionX, motionY, motionZ);
        this.setSize(0.01F, 0.01F);
        this.setSpriteRandom(son);
        // Scales quad size by a factor from 0.6 to 1.2.
        this.quadSize *= this.random.nextFloat() * 0.6F + 0.6F;
        this.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
        this.hasPhysics = false;
        this.gravity = 1f;
        this.roll = 0.0F;
    }
}
