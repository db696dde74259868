/*
 * Derives points from an origin by adding or subtracting an offset and an extent. The four corner
 * getters cover the sign combinations, and scaledSum scales both vectors first.
 */
package com.prisavo.client;

public final class OffsetVectors {
   public final Vector3 origin;
   private final Vector3 extent;
   private final Vector3 offset;

   public OffsetVectors(Vector3 middle, Vector3 extent, Vector3 offset) {
      this.origin = middle;
      this.extent = extent;
      this.offset = offset;
   }

   public Vector3 getAddSub() {
      // This gives origin − offset + extent. The method names do not match these signs, so check
      // the code before choosing a getter.
      return this.origin.subtract(this.offset).add(this.extent);
   }

   public Vector3 getSubAdd() {
      return this.origin.add(this.offset).subtract(this.extent);
   }

   public Vector3 getAddAdd() {
      return this.origin.subtract(this.offset).subtract(this.extent);
   }

   public Vector3 getSubSub() {
      return this.origin.add(this.offset).add(this.extent);
   }

   public Vector3 scaledSum(float xyScale, float zScale) {
      // This computes origin + offset·zScale − extent·xyScale. For example, (−1, −1) gives origin
      // − offset + extent, the same point as getAddSub.
      return this.origin.add(this.offset.scale(zScale)).subtract(this.extent.scale(xyScale));
   }

   /**
    * The point on the plane the given steps across and up from the origin, as scaledSum gives it.
    */
   public Vector3 getPointOnPlane(float across, float up) {
      return this.scaledSum(across, up);
   }
}
