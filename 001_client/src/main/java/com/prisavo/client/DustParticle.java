/*
 * Particle with a randomized lifetime, size and tint that moves at the velocity it is given.
 */
package com.prisavo.client;

public final class DustParticle extends TintedParticle {

    public DustParticle(ClientLevel clientLevel, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(clientLevel, x, y, z, sprites, 1.25f);
        quadSize = 0.6f;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // This runs after the 0.6 assignment, so the size ends at 0.45.
        quadSize *= 0.75f;
        // nextInt(12) yields 0 to 11, which gives a lifetime of 60 to 71 ticks.
        lifetime = 60 + random.nextInt(12);
        setSpriteFromAge(sprites);

        // One particle in four gets the higher ranges for the first two colour channels.
        if (random.nextInt(4) == 0)
            setColor(0.6f + (random.nextFloat() * 0.2f), 0.6f + (random.nextFloat() * 0.3f), random.nextFloat() * 0.2f);
        else
            setColor(0.1f + (random.nextFloat() * 0.2f), 0.4f + (random.nextFloat() * 0.3f), random.nextFloat() * 0.2f);
    }
}
