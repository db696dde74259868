package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.IntStream;

/**
 * A box of whole blocks with inclusive bounds on both sides, as structure pieces use it. The
 * include and move methods change this box; moved and offset return a new one.
 */
public class BoundingBox2 {
   public static final Codec CODEC = Codec.INT_STREAM.<BoundingBox2>comapFlatMap((stream) -> {
      return Util.fixedSize(stream, 6).map((values) -> {
         return new BoundingBox2(values[0], values[1], values[2], values[3], values[4], values[5]);
      });
   }, (box) -> {
      return IntStream.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
   });
   private int minX;
   private int minY;
   private int minZ;
   private int maxX;
   private int maxY;
   private int maxZ;

   public BoundingBox2(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * The box of the single block at pos.
    */
   public BoundingBox2(BlockPos pos) {
      this(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
   }

   public static BoundingBox2 fromCorners(BlockPos first, BlockPos second) {
      return new BoundingBox2(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), Math.min(first.getZ(), second.getZ()), Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), Math.max(first.getZ(), second.getZ()));
   }

   /**
    * A box that holds every position.
    */
   public static BoundingBox2 infinite() {
      return new BoundingBox2(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
   }

   /**
    * A piece of the given size at x, y, z, turned to face direction. The offsets are in the
    * piece's own frame: offsetX runs sideways, offsetZ along the facing. NORTH and SOUTH keep the
    * size along X and Z, WEST and EAST swap them; a vertical direction keeps the unturned box.
    */
   public static BoundingBox2 createRotated(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int sizeX, int sizeY, int sizeZ, Direction3 direction) {
      switch (direction) {
         case SOUTH:
            return new BoundingBox2(x + offsetX, y + offsetY, z + offsetZ, x + sizeX - 1 + offsetX, y + sizeY - 1 + offsetY, z + sizeZ - 1 + offsetZ);
         case NORTH:
            return new BoundingBox2(x + offsetX, y + offsetY, z - sizeZ + 1 + offsetZ, x + sizeX - 1 + offsetX, y + sizeY - 1 + offsetY, z + offsetZ);
         case WEST:
            return new BoundingBox2(x - sizeZ + 1 + offsetZ, y + offsetY, z + offsetX, x + offsetZ, y + sizeY - 1 + offsetY, z + sizeX - 1 + offsetX);
         case EAST:
            return new BoundingBox2(x + offsetZ, y + offsetY, z + offsetX, x + sizeZ - 1 + offsetZ, y + sizeY - 1 + offsetY, z + sizeX - 1 + offsetX);
         default:
            return new BoundingBox2(x + offsetX, y + offsetY, z + offsetZ, x + sizeX - 1 + offsetX, y + sizeY - 1 + offsetY, z + sizeZ - 1 + offsetZ);
      }
   }

   /**
    * The smallest box holding all the boxes, or empty when there are none.
    */
   public static Optional<BoundingBox2> unionAll(Iterable<BoundingBox2> boxes) {
      Iterator<BoundingBox2> iterator = boxes.iterator();
      if (!iterator.hasNext()) {
         return Optional.empty();
      }
      BoundingBox2 first = iterator.next();
      BoundingBox2 union = new BoundingBox2(first.minX, first.minY, first.minZ, first.maxX, first.maxY, first.maxZ);
      iterator.forEachRemaining(union::includeBox);
      return Optional.of(union);
   }

   /**
    * The smallest box holding all the positions, or empty when there are none.
    */
   public static Optional<BoundingBox2> unionPositions(Iterable<BlockPos> positions) {
      Iterator<BlockPos> iterator = positions.iterator();
      if (!iterator.hasNext()) {
         return Optional.empty();
      }
      BoundingBox2 union = new BoundingBox2(iterator.next());
      iterator.forEachRemaining(union::includePos);
      return Optional.of(union);
   }

   public int getMinX() {
      return this.minX;
   }

   public int getMinY() {
      return this.minY;
   }

   public int getMinZ() {
      return this.minZ;
   }

   public int getMaxX() {
      return this.maxX;
   }

   public int getMaxY() {
      return this.maxY;
   }

   public int getMaxZ() {
      return this.maxZ;
   }

   public int getXSpan() {
      return this.maxX - this.minX + 1;
   }

   public int getYSpan() {
      return this.maxY - this.minY + 1;
   }

   public int getZSpan() {
      return this.maxZ - this.minZ + 1;
   }

   /**
    * The distance from the min to the max corner on each axis.
    */
   public BlockPos getLengths() {
      return new BlockPos(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
   }

   public BlockPos getCenter() {
      return new BlockPos(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
   }

   public boolean isInside(BlockPos pos) {
      return pos.getX() >= this.minX && pos.getX() <= this.maxX && pos.getZ() >= this.minZ && pos.getZ() <= this.maxZ && pos.getY() >= this.minY && pos.getY() <= this.maxY;
   }

   /**
    * True when the box overlaps the given columns, both corners included.
    */
   public boolean intersects(int minX, int minZ, int maxX, int maxZ) {
      return this.maxX >= minX && this.minX <= maxX && this.maxZ >= minZ && this.minZ <= maxZ;
   }

   public boolean intersects(BoundingBox2 other) {
      return this.intersects(other.minX, other.minZ, other.maxX, other.maxZ) && this.maxY >= other.minY && this.minY <= other.maxY;
   }

   public boolean intersectsXZ(int minX, int minZ, int maxX, int maxZ) {
      return this.intersects(minX, minZ, maxX, maxZ);
   }

   public BoundingBox2 includePos(BlockPos pos) {
      this.minX = Math.min(this.minX, pos.getX());
      this.minY = Math.min(this.minY, pos.getY());
      this.minZ = Math.min(this.minZ, pos.getZ());
      this.maxX = Math.max(this.maxX, pos.getX());
      this.maxY = Math.max(this.maxY, pos.getY());
      this.maxZ = Math.max(this.maxZ, pos.getZ());
      return this;
   }

   public BoundingBox2 includeBox(BoundingBox2 other) {
      this.minX = Math.min(this.minX, other.minX);
      this.minY = Math.min(this.minY, other.minY);
      this.minZ = Math.min(this.minZ, other.minZ);
      this.maxX = Math.max(this.maxX, other.maxX);
      this.maxY = Math.max(this.maxY, other.maxY);
      this.maxZ = Math.max(this.maxZ, other.maxZ);
      return this;
   }

   public BoundingBox2 move(int dx, int dy, int dz) {
      this.minX += dx;
      this.minY += dy;
      this.minZ += dz;
      this.maxX += dx;
      this.maxY += dy;
      this.maxZ += dz;
      return this;
   }

   public BoundingBox2 moved(int dx, int dy, int dz) {
      return new BoundingBox2(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
   }

   public BoundingBox2 offset(BlockPos pos) {
      return this.moved(pos.getX(), pos.getY(), pos.getZ());
   }

   public void forEachCorner(Consumer<BlockPos> consumer) {
      for (int corner = 0; corner < 8; ++corner) {
         consumer.accept(new BlockPos((corner & 1) == 0 ? this.minX : this.maxX, (corner & 2) == 0 ? this.minY : this.maxY, (corner & 4) == 0 ? this.minZ : this.maxZ));
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BoundingBox2)) {
         return false;
      } else {
         BoundingBox2 box = (BoundingBox2)other;
         return this.minX == box.minX && this.minY == box.minY && this.minZ == box.minZ && this.maxX == box.maxX && this.maxY == box.maxY && this.maxZ == box.maxZ;
      }
   }

   @Override
   public int hashCode() {
      return ((((this.minX * 31 + this.minY) * 31 + this.minZ) * 31 + this.maxX) * 31 + this.maxY) * 31 + this.maxZ;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("minX", this.minX).add("minY", this.minY).add("minZ", this.minZ).add("maxX", this.maxX).add("maxY", this.maxY).add("maxZ", this.maxZ).toString();
   }

   /**
    * A copy grown by amount blocks on every side.
    */
   public BoundingBox2 inflate(int amount) {
      return new BoundingBox2(this.minX - amount, this.minY - amount, this.minZ - amount, this.maxX + amount, this.maxY + amount, this.maxZ + amount);
   }
}
