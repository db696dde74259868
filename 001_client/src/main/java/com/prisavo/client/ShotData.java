/*
 * Carries an entity, a range and three velocity components for a shot. The entity and range are
 * fixed at construction. The velocity components are public mutable floats, changed through the
 * setters or directly. createState returns the one static TYPE instance shared by every ShotData.
 */
package com.prisavo.client;

public final class ShotData extends ToggleableComponent {
   private static final Registry2 TYPE = new Registry2();
   private final Entity entity;
   private final double range;
   public float velocityX;
   public float velocityY;
   public float velocityZ;

   public ShotData(Entity entity, double range, float velocityX, float velocityY, float velocityZ) {
      this.entity = entity;
      this.range = range;
      this.velocityX = velocityX;
      this.velocityY = velocityY;
      this.velocityZ = velocityZ;
   }

   public Entity getEntity() {
      return this.entity;
   }

   public double getRange() {
      return this.range;
   }

   public float getVelocityX() {
      return this.velocityX;
   }

   public void setVelocityX(float velocity) {
      this.velocityX = velocity;
   }

   public float getVelocityY() {
      return this.velocityY;
   }

   public void setVelocityY(float velocity) {
      this.velocityY = velocity;
   }

   public float getVelocityZ() {
      return this.velocityZ;
   }

   public void setVelocityZ(float velocity) {
      this.velocityZ = velocity;
   }

   @Override
   public Registry2 createState() {
      return TYPE;
   }
}
