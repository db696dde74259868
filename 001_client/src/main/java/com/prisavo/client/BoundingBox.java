package com.prisavo.client;

import java.util.Optional;

/**
 * An immutable axis-aligned box of doubles. The constructor sorts each pair of bounds, and every
 * method that changes the box returns a new one.
 */
public class BoundingBox {
   public final double minX;
   public final double minY;
   public final double minZ;
   public final double maxX;
   public final double maxY;
   public final double maxZ;

   public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
      this.minX = Math.min(x1, x2);
      this.minY = Math.min(y1, y2);
      this.minZ = Math.min(z1, z2);
      this.maxX = Math.max(x1, x2);
      this.maxY = Math.max(y1, y2);
      this.maxZ = Math.max(z1, z2);
   }

   /**
    * The unit cube of the block at pos.
    */
   public BoundingBox(BlockPos pos) {
      this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
   }

   public BoundingBox(BlockPos first, BlockPos second) {
      this(first.getX(), first.getY(), first.getZ(), second.getX(), second.getY(), second.getZ());
   }

   public BoundingBox(Vector3 first, Vector3 second) {
      this(first.x, first.y, first.z, second.x, second.y, second.z);
   }

   /**
    * The box that covers every block of the given block box, so its max corner is one past the
    * last block.
    */
   public static BoundingBox fromBlockPos(BoundingBox2 box) {
      return new BoundingBox(box.getMinX(), box.getMinY(), box.getMinZ(), box.getMaxX() + 1, box.getMaxY() + 1, box.getMaxZ() + 1);
   }

   public static BoundingBox unitCube(BlockPos pos) {
      return new BoundingBox(pos);
   }

   /**
    * The unit cube whose min corner is the given point.
    */
   public static BoundingBox unitCube(Vector3 pos) {
      return new BoundingBox(pos.x, pos.y, pos.z, pos.x + 1.0, pos.y + 1.0, pos.z + 1.0);
   }

   /**
    * A box of the given size centred on center.
    */
   public static BoundingBox ofSize(Vector3 center, double sizeX, double sizeY, double sizeZ) {
      return new BoundingBox(center.x - sizeX / 2.0, center.y - sizeY / 2.0, center.z - sizeZ / 2.0, center.x + sizeX / 2.0, center.y + sizeY / 2.0, center.z + sizeZ / 2.0);
   }

   public double min(Axis axis) {
      return axis.choose(this.minX, this.minY, this.minZ);
   }

   public double max(Axis axis) {
      return axis.choose(this.maxX, this.maxY, this.maxZ);
   }

   public double getXSize() {
      return this.maxX - this.minX;
   }

   public double getYSize() {
      return this.maxY - this.minY;
   }

   public double getZSize() {
      return this.maxZ - this.minZ;
   }

   public double getAverageSize() {
      return (this.getXSize() + this.getYSize() + this.getZSize()) / 3.0;
   }

   public Vector3 getCenter() {
      return new Vector3((this.minX + this.maxX) / 2.0, (this.minY + this.maxY) / 2.0, (this.minZ + this.maxZ) / 2.0);
   }

   public boolean hasNaN() {
      return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
   }

   public BoundingBox move(double dx, double dy, double dz) {
      return new BoundingBox(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   public BoundingBox moveBy(Vector3 offset) {
      return this.move(offset.x, offset.y, offset.z);
   }

   public BoundingBox moveBy(BlockPos offset) {
      return this.move(offset.getX(), offset.getY(), offset.getZ());
   }

   /**
    * Grows each side outward by the given amounts; negative amounts shrink it.
    */
   public BoundingBox inflate(double dx, double dy, double dz) {
      return new BoundingBox(this.minX - dx, this.minY - dy, this.minZ - dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   public BoundingBox grow(double amount) {
      return this.inflate(amount, amount, amount);
   }

   public BoundingBox deflate(double amount) {
      return this.grow(-amount);
   }

   /**
    * Stretches the box along the movement: a positive component moves the max side, a negative
    * one the min side.
    */
   public BoundingBox expandTowards(double dx, double dy, double dz) {
      return new BoundingBox(dx < 0.0 ? this.minX + dx : this.minX, dy < 0.0 ? this.minY + dy : this.minY, dz < 0.0 ? this.minZ + dz : this.minZ, dx > 0.0 ? this.maxX + dx : this.maxX, dy > 0.0 ? this.maxY + dy : this.maxY, dz > 0.0 ? this.maxZ + dz : this.maxZ);
   }

   public BoundingBox expandTowards(Vector3 movement) {
      return this.expandTowards(movement.x, movement.y, movement.z);
   }

   /**
    * The overlap of the two boxes. Boxes that do not overlap give an inverted, empty range,
    * which the constructor sorts back.
    */
   public BoundingBox intersect(BoundingBox other) {
      return new BoundingBox(Math.max(this.minX, other.minX), Math.max(this.minY, other.minY), Math.max(this.minZ, other.minZ), Math.min(this.maxX, other.maxX), Math.min(this.maxY, other.maxY), Math.min(this.maxZ, other.maxZ));
   }

   /**
    * True when the boxes share volume; touching faces do not count.
    */
   public boolean intersectsBox(BoundingBox other) {
      return this.overlaps(other.minX, other.minY, other.minZ, other.maxX, other.maxY, other.maxZ);
   }

   public boolean overlaps(double x1, double y1, double z1, double x2, double y2, double z2) {
      return this.minX < x2 && this.maxX > x1 && this.minY < y2 && this.maxY > y1 && this.minZ < z2 && this.maxZ > z1;
   }

   /**
    * True when the box spanned by the two points overlaps this box.
    */
   public boolean intersectsPoints(Vector3 first, Vector3 second) {
      return this.overlaps(Math.min(first.x, second.x), Math.min(first.y, second.y), Math.min(first.z, second.z), Math.max(first.x, second.x), Math.max(first.y, second.y), Math.max(first.z, second.z));
   }

   /**
    * The min sides are inclusive and the max sides exclusive.
    */
   public boolean contains(double x, double y, double z) {
      return x >= this.minX && x < this.maxX && y >= this.minY && y < this.maxY && z >= this.minZ && z < this.maxZ;
   }

   public boolean contains(Vector3 point) {
      return this.contains(point.x, point.y, point.z);
   }

   /**
    * The first point where the segment from start to end enters the box, if it does.
    */
   public Optional<Vector3> clip(Vector3 start, Vector3 end) {
      double dx = end.x - start.x;
      double dy = end.y - start.y;
      double dz = end.z - start.z;
      double enter = 0.0;
      double exit = 1.0;
      double[] starts = {start.x, start.y, start.z};
      double[] deltas = {dx, dy, dz};
      double[] mins = {this.minX, this.minY, this.minZ};
      double[] maxs = {this.maxX, this.maxY, this.maxZ};
      for (int i = 0; i < 3; ++i) {
         if (Math.abs(deltas[i]) < 1.0E-7) {
            if (starts[i] < mins[i] || starts[i] > maxs[i]) {
               return Optional.empty();
            }
         } else {
            double near = (mins[i] - starts[i]) / deltas[i];
            double far = (maxs[i] - starts[i]) / deltas[i];
            enter = Math.max(enter, Math.min(near, far));
            exit = Math.min(exit, Math.max(near, far));
         }
      }
      return enter > exit ? Optional.empty() : Optional.of(new Vector3(start.x + dx * enter, start.y + dy * enter, start.z + dz * enter));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BoundingBox)) {
         return false;
      } else {
         BoundingBox box = (BoundingBox)other;
         return Double.compare(box.minX, this.minX) == 0 && Double.compare(box.minY, this.minY) == 0 && Double.compare(box.minZ, this.minZ) == 0 && Double.compare(box.maxX, this.maxX) == 0 && Double.compare(box.maxY, this.maxY) == 0 && Double.compare(box.maxZ, this.maxZ) == 0;
      }
   }

   @Override
   public int hashCode() {
      long bits = Double.doubleToLongBits(this.minX);
      int hash = (int)(bits ^ bits >>> 32);
      double[] rest = {this.minY, this.minZ, this.maxX, this.maxY, this.maxZ};
      for (double value : rest) {
         bits = Double.doubleToLongBits(value);
         hash = 31 * hash + (int)(bits ^ bits >>> 32);
      }
      return hash;
   }

   @Override
   public String toString() {
      return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + "] -> [" + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
   }

   public double getSize() {
      return this.getAverageSize();
   }

   public BoundingBox expandTowardsVec(Vector3 movement) {
      return this.expandTowards(movement);
   }

   public BoundingBox offsetBy(BlockPos offset) {
      return this.moveBy(offset);
   }

   public BoundingBox inflate(double amount) {
      return this.grow(amount);
   }

   public BoundingBox move(Vector3 offset) {
      return this.moveBy(offset);
   }

   public BoundingBox move(BlockPos offset) {
      return this.moveBy(offset);
   }

   public BoundingBox grow(double dx, double dy, double dz) {
      return this.inflate(dx, dy, dz);
   }

   public BoundingBox expand(double amount) {
      return this.grow(amount);
   }

   /**
    * The opposite of expandTowards: a positive component pulls the max side in, a negative one
    * pushes the min side up.
    */
   public BoundingBox contract(double dx, double dy, double dz) {
      return new BoundingBox(dx < 0.0 ? this.minX - dx : this.minX, dy < 0.0 ? this.minY - dy : this.minY, dz < 0.0 ? this.minZ - dz : this.minZ, dx > 0.0 ? this.maxX - dx : this.maxX, dy > 0.0 ? this.maxY - dy : this.maxY, dz > 0.0 ? this.maxZ - dz : this.maxZ);
   }

   public boolean intersects(BoundingBox other) {
      return this.intersectsBox(other);
   }

   public double getYsize() {
      return this.getYSize();
   }

   /**
    * The smallest box holding both boxes.
    */
   public BoundingBox union(BoundingBox other) {
      return new BoundingBox(Math.min(this.minX, other.minX), Math.min(this.minY, other.minY), Math.min(this.minZ, other.minZ), Math.max(this.maxX, other.maxX), Math.max(this.maxY, other.maxY), Math.max(this.maxZ, other.maxZ));
   }
}
