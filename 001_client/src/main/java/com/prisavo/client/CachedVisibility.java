/*
 * Box whose intersection test against a collider is cached under a key; the test reruns only when
 * a different key arrives.
 */
package com.prisavo.client;

public final class CachedVisibility extends BoundingBox {
   private int lastKey;
   private boolean cached;

   public CachedVisibility(double i, double j, double k, double x, double y, double z) {
      super(i, j, k, x, y, z);
      // With lastKey -1, the first call with any other key computes the test; a call with -1
      // returns false without testing.
      this.lastKey = -1;
      this.cached = false;
   }

   public boolean isCacheValid(BoxCollider box, int key) {
      if (this.lastKey != key) {
         this.cached = box.intersects(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
         this.lastKey = key;
      }

      return this.cached;
   }
}
