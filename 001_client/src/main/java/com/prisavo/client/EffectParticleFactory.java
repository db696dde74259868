package com.prisavo.client;

public final class EffectParticleFactory implements CollisionProvider {
   private final SpriteSet manager;

   public Particle createDustParticle(FixedCodecProvider type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      FadingParticle dustparticle = new FadingParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
      // Dust is drawn at 0.3 times the default scale and keeps 0.8 of its friction (the speed it keeps per tick).
      dustparticle.quadSize *= 0.3F;
      dustparticle.friction = dustparticle.friction * 0.8F;
      // Each particle takes a random sprite from manager.
      dustparticle.setSpriteRandom(this.manager);
      return dustparticle;
   }

   public EffectParticleFactory(SpriteSet manager) {
      this.manager = manager;
   }

   @Override
   public Particle getCollisionShape(Source source, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // Casts source; any Source that is not a FixedCodecProvider throws ClassCastException.
      return this.createDustParticle((FixedCodecProvider)source, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
