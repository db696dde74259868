/*
 * An immutable point of three doubles, used wherever a PositionProvider is needed. The constructor
 * stores its arguments in fields x, y and z, and the three getters read those fields.
 */
package com.prisavo.client;

public final class Vector3d implements PositionProvider {
   public final double z;
   public final double y;
   public final double x;

   public Vector3d(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public double getY() {
      return this.z;
   }

   @Override
   public double getX() {
      return this.y;
   }

   @Override
   public double getZ() {
      return this.x;
   }
}
