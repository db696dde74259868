/*
 * A mutable x–z point with in-place clamp, subtract, normalize and random placement, plus column
 * scans of a BestPathSearch at its x and z.
 */
package com.prisavo.client;

import java.util.Random;

public final class PlanarVector {
   public double x;
   public double z;

   /**
    * Each axis is clamped separately, and the result is true if either one moved; e.g. x = 5 with
    * maxX = 3 gives x = 3 and true.
    */
   public boolean clampPosition(double minX, double minZ, double maxX, double maxZ) {
      boolean flag = false;
      if (this.x < minX) {
         this.x = minX;
         flag = true;
      } else if (this.x > maxX) {
         this.x = maxX;
         flag = true;
      }

      if (this.z < minZ) {
         this.z = minZ;
         flag = true;
      } else if (this.z > maxZ) {
         this.z = maxZ;
         flag = true;
      }

      return flag;
   }

   public double length() {
      return Math.sqrt(this.x * this.x + this.z * this.z);
   }

   public void subtract(PlanarVector pVec) {
      this.x -= pVec.x;
      this.z -= pVec.z;
   }

   public double distanceTo(PlanarVector pVec) {
      double d0 = this.x - pVec.x;
      double d1 = this.z - pVec.z;
      return Math.sqrt(d0 * d0 + d1 * d1);
   }

   public void randomize(Random pRandom, double minx, double minz, double maxx, double maxz) {
      this.x = MathUtils.randomDoubleInRange(pRandom, minx, maxx);
      this.z = MathUtils.randomDoubleInRange(pRandom, minz, maxz);
   }

   /**
    * Looks one block under the height findGroundY reports; true only if that lies below Y and its
    * material is neither a fluid nor switchToken.
    */
   public boolean isFreeBelow(BestPathSearch world, int Y) {
      var pos = new BlockPos(this.x, findGroundY(world, Y) - 1, this.z);
      var state = world.getState(pos);
      var fluid = state.getMaterial();
      return pos.getY() < Y && !fluid.isFluid() && fluid != Material.switchToken;
   }

   /**
    * A zero-length vector divides 0 by 0 and leaves both components NaN.
    */
   public void normalize() {
      double d0 = this.length();
      this.x /= d0;
      this.z /= d0;
   }

   /**
    * Scans down from Y + 1 for the first occluding block under two noOcclusion blocks and returns
    * the height just above it; e.g. Y = 64, with 65 and 64 noOcclusion and 63 not, gives 64. With
    * no match down to getMinY it returns Y + 1.
    */
   public int findGroundY(BestPathSearch world, int Y) {
      boolean isOnGround;
      var pos = new MutableVec3(this.x, Y + 1, this.z);
      var state = world.getState(pos);
      boolean isSolid = state.isNoOcclusion();
      pos.offsetBy(Direction3.DOWN);
      var oldstate = world.getState(pos);
      isOnGround = oldstate.isNoOcclusion();
      while(pos.getY() > world.getMinY()) {
         pos.offsetBy(Direction3.DOWN);
         var hereState = world.getState(pos);
         var wasOnGround = hereState.isNoOcclusion();
         int idk = pos.getY() + 1;
         if (!wasOnGround && isOnGround && isSolid) {
            return idk;
         }
         isSolid = isOnGround;
         isOnGround = wasOnGround;
      }
      return Y + 1;
   }
}
