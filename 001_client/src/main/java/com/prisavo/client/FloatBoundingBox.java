/*
 * Finds the axis-aligned bounds of a four-vertex quad from packed int vertex data and tests them
 * against the faces of the unit block. The constructor reads the first three ints of each vertex
 * as float bits for x, y and z and folds them into the min and max fields. isFullFace checks
 * whether the quad covers the whole 0..1 square in a face's plane. isFlatOnFace checks whether it
 * lies exactly on that face's plane.
 */
package com.prisavo.client;

public final class FloatBoundingBox {
   private float minX;
   private float minZ;
   private float maxZ;
   private float maxX;
   private float minY;
   private float maxY;

   public float getMinY() {
      return this.minY;
   }

   public float getMinZ() {
      return this.minZ;
   }

   public float getMaxZ() {
      return this.maxZ;
   }

   public float getMinX() {
      return this.minX;
   }

   public float getMaxX() {
      return this.maxX;
   }

   public float getMaxY() {
      return this.maxY;
   }

   /**
    * The record length is taken as a quarter of the array. For example, 32 ints give a stride of
    * 8, with vertices at offsets 0, 8, 16 and 24, and only the first three ints of each record are
    * read.
    */
   public FloatBoundingBox(int[] vertexData) {
      // Minimums start at the largest float and maximums at its negative, so the first vertex with
      // finite coordinates replaces every bound.
      this.minX = Float.MAX_VALUE;
      this.minY = Float.MAX_VALUE;
      this.minZ = Float.MAX_VALUE;
      this.maxX = -3.4028235E38F;
      this.maxY = -3.4028235E38F;
      this.maxZ = -3.4028235E38F;
      int stride = vertexData.length / 4;

      for(int vertex = 0; vertex < 4; ++vertex) {
         int offset = vertex * stride;
         float x = Float.intBitsToFloat(vertexData[offset + 0]);
         float y = Float.intBitsToFloat(vertexData[offset + 1]);
         float z = Float.intBitsToFloat(vertexData[offset + 2]);
         if (this.minX > x) {
            this.minX = x;
         }

         if (this.minY > y) {
            this.minY = y;
         }

         if (this.minZ > z) {
            this.minZ = z;
         }

         if (this.maxX < x) {
            this.maxX = x;
         }

         if (this.maxY < y) {
            this.maxY = y;
         }

         if (this.maxZ < z) {
            this.maxZ = z;
         }
      }

   }

   public boolean isFullFace(Direction3 direction) {
      float minA;
      float maxA;
      float minB;
      float maxB;
      // The two axes compared are the ones lying in the face's plane: X and Z for up and down, X
      // and Y for north and south, Y and Z for west and east.
      switch(direction) {
      case DOWN:
      case UP:
         minA = this.getMinX();
         maxA = this.getMaxX();
         minB = this.getMinZ();
         maxB = this.getMaxZ();
         break;
      case NORTH:
      case SOUTH:
         minA = this.getMinX();
         maxA = this.getMaxX();
         minB = this.getMinY();
         maxB = this.getMaxY();
         break;
      case WEST:
      case EAST:
         minA = this.getMinY();
         maxA = this.getMaxY();
         minB = this.getMinZ();
         maxB = this.getMaxZ();
         break;
      default:
         return false;
      }

      // Equality is exact, so a quad whose edge reaches 0.9999 instead of 1.0 does not count as
      // full.
      return minA == 0.0F && maxA == 1.0F && minB == 0.0F && maxB == 1.0F;
   }

   public boolean isFlatOnFace(Direction3 direction) {
      float min;
      float max;
      float bound;
      switch(direction) {
      case DOWN:
         min = this.getMinY();
         max = this.getMaxY();
         bound = 0.0F;
         break;
      case UP:
         min = this.getMinY();
         max = this.getMaxY();
         bound = 1.0F;
         break;
      case NORTH:
         min = this.getMinZ();
         max = this.getMaxZ();
         bound = 0.0F;
         break;
      case SOUTH:
         min = this.getMinZ();
         max = this.getMaxZ();
         bound = 1.0F;
         break;
      case WEST:
         min = this.getMinX();
         max = this.getMaxX();
         bound = 0.0F;
         break;
      case EAST:
         min = this.getMinX();
         max = this.getMaxX();
         bound = 1.0F;
         break;
      default:
         return false;
      }

      // True only when the quad has zero thickness along the face normal and sits on that
      // boundary. For example, min Y = max Y = 1.0 passes for UP, while a quad at Y 0.5 fails for
      // both UP and DOWN.
      return min == bound && max == bound;
   }
}
