/*
 * Short-lived emitter that, each tick, scatters six SPARK particles around its position and
 * removes itself after eight ticks.
 */
package com.prisavo.client;

public final class SparkBurstParticle extends ProjectileEntity
{
    private int age;
    private final int MAX_AGE = 8;

    public SparkBurstParticle(final ClientLevel clientLevel, final double x, final double y, final double z) {
        super(clientLevel, x, y, z, 0.0, 0.0, 0.0);
    }
    
    @Override
    public void tick() {
        for (int i = 0; i < 6; ++i) {
            // A difference of two values in [0, 1) lies in (-1, 1), so each axis is offset by less
            // than 4 either way.
            final double newX = this.x + (random.nextDouble() - random.nextDouble()) * 4.0;
            final double newY = this.y + (random.nextDouble() - random.nextDouble()) * 4.0;
            final double newZ = this.z + (random.nextDouble() - random.nextDouble()) * 4.0;
            // The first velocity argument rises with age, from 0 to 0.875 over the eight ticks.
            this.level.addParticle(ParticleTypes.SPARK, newX, newY, newZ, this.age / (float)8, 0.0, 0.0);
        }
        ++this.age;
        // Age starts at 0, so exactly eight ticks run, adding 48 particles, before removal.
        if (this.age == 8) {
            this.remove();
        }
    }
}
