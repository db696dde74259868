package com.prisavo.client;

public final class ProjectileParticleFactory implements CollisionProvider {

   public Particle createProjectile(FixedCodecProvider options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // Every particle from this factory shares the projectileType given at construction and
      // starts fully opaque.
      ProjectileParticle particle = new ProjectileParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.projectileType);
      particle.setAlpha(1.0F);
      return particle;
   }

   public ProjectileParticleFactory(SpriteSet projectileType) {
      this.projectileType = projectileType;
   }

   @Override
   public Particle getCollisionShape(Source options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      // Options that aren't a FixedCodecProvider throw ClassCastException here.
      return this.createProjectile((FixedCodecProvider)options, level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   private final SpriteSet projectileType;
}
