/*
 * Creation callback that builds a HalfSpeedEntity from the given level, position and speeds,
 * handing every instance the one SpriteSet supplied at construction.
 */
package com.prisavo.client;

public final class ShapeFactory implements CollisionProvider {
   private final SpriteSet provider;

   public ShapeFactory(SpriteSet pProvider) {
      this.provider = pProvider;
   }

   @Override
   public Particle getCollisionShape(Source pOptions, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
      // The options are cast to FixedCodecProvider without a check, so any other Source type
      // throws ClassCastException here, even though createShape never reads them.
      return this.createShape((FixedCodecProvider)pOptions, pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
   }

   public Particle createShape(FixedCodecProvider pOptions, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
      return new HalfSpeedEntity(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, this.provider);
   }
}
