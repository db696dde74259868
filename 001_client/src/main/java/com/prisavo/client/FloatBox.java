package com.prisavo.client;

/**
 * The pose of a model part: the pivot offset in the min fields and the rotation angles, in
 * radians, in the max fields.
 */
public final class FloatBox {
   public static final FloatBox EMPTY = of(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
   public final float minX;
   public final float minY;
   public final float minZ;
   public final float maxX;
   public final float maxY;
   public final float maxZ;

   private FloatBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   public static FloatBox of(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      return new FloatBox(minX, minY, minZ, maxX, maxY, maxZ);
   }

   /**
    * An offset with no rotation.
    */
   public static FloatBox ofMin(float minX, float minY, float minZ) {
      return of(minX, minY, minZ, 0.0F, 0.0F, 0.0F);
   }

   /**
    * A rotation with no offset.
    */
   public static FloatBox ofMax(float maxX, float maxY, float maxZ) {
      return of(0.0F, 0.0F, 0.0F, maxX, maxY, maxZ);
   }
}
