/*
 * Splash particle factory: getCollisionShape casts the source to FixedCodecProvider and delegates
 * to createSplash, which ignores the given speeds and builds a ColoredParticle with random
 * velocity from the level's random.
 */
package com.prisavo.client;

import java.util.Random;

public final class SplashParticleProvider implements CollisionProvider {
  private final SpriteSet spriteSet;

  @Override
  public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z,
                                    double xSpeed, double ySpeed, double zSpeed) {
    return this.createSplash((FixedCodecProvider)source, level, x, y, z, xSpeed, ySpeed, zSpeed);
  }

  public Particle createSplash(FixedCodecProvider type, ClientLevel level, double x, double y, double z,
                               double xSpeed, double ySpeed, double zSpeed) {
    Random random;
    // Two floats in [0, 1) times a negative scale: x and z fall in (-0.19, 0], y in (-0.25, 0];
    // e.g. 0.5 and 0.4 give x = 0.5 * -1.9 * 0.4 * 0.1 = -0.038.
    double xOff = ((random = level.random).nextFloat() * -1.9D * random.nextFloat()) * 0.1D;
    double yOff = ((random.nextFloat() * -0.5D) * random.nextFloat()) * 0.1D * 5.0D;
    double zOff = ((random.nextFloat() * -1.9D) * random.nextFloat()) * 0.1D;

    return new ColoredParticle(level, x, y, z, xOff, yOff, zOff, 1.0F, this.spriteSet);
  }

  public SplashParticleProvider(SpriteSet spriteSet) {
    this.spriteSet = spriteSet;
  }
}
