package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * A shape inside a block: a grid of filled cells whose cell borders along each axis sit at the
 * coordinates that getCoords gives.
 */
public abstract class VoxelShape {
   private static final double EPSILON = 1.0E-7;
   protected final VoxelGrid voxels;

   protected VoxelShape(VoxelGrid voxels) {
      this.voxels = voxels;
   }

   public abstract DoubleList getCoords(Axis axis);

   protected double get(Axis axis, int index) {
      return this.getCoords(axis).getDouble(index);
   }

   public boolean isEmpty() {
      return this.voxels.isEmpty();
   }

   /**
    * The lowest filled coordinate along the axis, or positive infinity for an empty shape.
    */
   public double min(Axis axis) {
      int first = this.voxels.getFilledMin(axis);
      return first >= this.voxels.sizeOf(axis) ? Double.POSITIVE_INFINITY : this.get(axis, first);
   }

   /**
    * The highest filled coordinate along the axis, or negative infinity for an empty shape.
    */
   public double max(Axis axis) {
      int last = this.voxels.getFilledMax(axis);
      return last <= 0 ? Double.NEGATIVE_INFINITY : this.get(axis, last);
   }

   public double calculateMaxOffset(Axis axis) {
      return this.max(axis);
   }

   /**
    * The top of the filled cells along axis in the column through the two other coordinates, or
    * negative infinity when that column is empty. first lies on the axis after axis, second on
    * the one after that.
    */
   public double lowestSpan(Axis axis, double first, double second) {
      Axis firstAxis = Direction.FORWARD.mapAxis(axis);
      Axis secondAxis = Direction.BACKWARD.mapAxis(axis);
      int last = this.voxels.findLastFilled(axis, this.findIndex(firstAxis, first), this.findIndex(secondAxis, second));
      return last <= 0 ? Double.NEGATIVE_INFINITY : this.get(axis, last);
   }

   /** The top of the column through first and second, under the name the weather particles use: lowestSpan. */
   public double max(Axis axis, double first, double second) {
      return this.lowestSpan(axis, first, second);
   }

   public BoundingBox bounds() {
      if (this.isEmpty()) {
         throw (UnsupportedOperationException)Util.pauseInIde(new UnsupportedOperationException("No bounds for empty shape."));
      }
      return new BoundingBox(this.min(Axis.X), this.min(Axis.Y), this.min(Axis.Z), this.max(Axis.X), this.max(Axis.Y), this.max(Axis.Z));
   }

   public BoundingBox getBounds() {
      return this.bounds();
   }

   /**
    * The cell that holds value along the axis: -1 below the first border, the cell count past the
    * last one.
    */
   public int findIndex(Axis axis, double value) {
      return MathUtils.binarySearchFirst(0, this.voxels.sizeOf(axis) + 1, (index) -> value < this.get(axis, index)) - 1;
   }

   public VoxelShape move(double dx, double dy, double dz) {
      return this.isEmpty() ? RegionOps.zero() : new SampledVoxelShape(this.voxels, shifted(this.getCoords(Axis.X), dx), shifted(this.getCoords(Axis.Y), dy), shifted(this.getCoords(Axis.Z), dz));
   }

   public VoxelShape offset(double dx, double dy, double dz) {
      return this.move(dx, dy, dz);
   }

   private static DoubleList shifted(DoubleList coords, double offset) {
      double[] values = new double[coords.size()];
      for (int i = 0; i < values.length; ++i) {
         values[i] = coords.getDouble(i) + offset;
      }
      return DoubleArrayList.wrap(values);
   }

   /**
    * The same space rebuilt from its boxes, which merges cells that the grid split needlessly.
    */
   public VoxelShape optimize() {
      VoxelShape[] result = new VoxelShape[]{RegionOps.zero()};
      this.forEachBox((minX, minY, minZ, maxX, maxY, maxZ) -> {
         result[0] = RegionOps.combine(result[0], RegionOps.createBox(minX, minY, minZ, maxX, maxY, maxZ), BoolOp.OR);
      });
      return result[0];
   }

   /**
    * Hands each box of filled cells to the consumer, with neighbouring cells merged into larger
    * boxes.
    */
   public void forEachBox(BoxConsumer consumer) {
      this.voxels.addBoxes((x1, y1, z1, x2, y2, z2) -> {
         consumer.acceptBox(this.get(Axis.X, x1), this.get(Axis.Y, y1), this.get(Axis.Z, z1), this.get(Axis.X, x2), this.get(Axis.Y, y2), this.get(Axis.Z, z2));
      }, true);
   }

   /**
    * Hands each outline edge to the consumer as its two end points.
    */
   public void forEachEdge(BoxConsumer consumer) {
      this.voxels.addAllEdges((x1, y1, z1, x2, y2, z2) -> {
         consumer.acceptBox(this.get(Axis.X, x1), this.get(Axis.Y, y1), this.get(Axis.Z, z1), this.get(Axis.X, x2), this.get(Axis.Y, y2), this.get(Axis.Z, z2));
      }, true);
   }

   public List<BoundingBox> toBoundingBoxList() {
      List<BoundingBox> boxes = Lists.newArrayList();
      this.forEachBox((minX, minY, minZ, maxX, maxY, maxZ) -> boxes.add(new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ)));
      return boxes;
   }

   /**
    * The point of the shape nearest to point, or empty for an empty shape.
    */
   public Optional<Vector3> closestPointTo(Vector3 point) {
      Vector3 closest = null;
      double best = Double.POSITIVE_INFINITY;
      for (BoundingBox box : this.toBoundingBoxList()) {
         double x = Math.max(box.minX, Math.min(point.x, box.maxX));
         double y = Math.max(box.minY, Math.min(point.y, box.maxY));
         double z = Math.max(box.minZ, Math.min(point.z, box.maxZ));
         double distance = point.distanceSquaredTo(x, y, z);
         if (distance < best) {
            best = distance;
            closest = new Vector3(x, y, z);
         }
      }

      return Optional.ofNullable(closest);
   }

   public VoxelShape getFaceShape(Direction3 direction) {
      return RegionOps.getFace(this, direction);
   }

   private boolean isFilledAt(Axis axis, int along, Axis firstAxis, int first, Axis secondAxis, int second) {
      int[] cell = new int[3];
      cell[axis.ordinal()] = along;
      cell[firstAxis.ordinal()] = first;
      cell[secondAxis.ordinal()] = second;
      return this.voxels.isFilledInBounds(cell[0], cell[1], cell[2]);
   }

   /**
    * How far box can move by distance along axis before it runs into this shape. Cells that the
    * box already overlaps do not stop it.
    */
   public double collide(Axis axis, BoundingBox box, double distance) {
      if (this.isEmpty()) {
         return distance;
      } else if (Math.abs(distance) < EPSILON) {
         return 0.0;
      }
      Axis firstAxis = Direction.FORWARD.mapAxis(axis);
      Axis secondAxis = Direction.BACKWARD.mapAxis(axis);
      int minFirst = Math.max(0, this.findIndex(firstAxis, box.min(firstAxis) + EPSILON));
      int maxFirst = Math.min(this.voxels.sizeOf(firstAxis), this.findIndex(firstAxis, box.max(firstAxis) - EPSILON) + 1);
      int minSecond = Math.max(0, this.findIndex(secondAxis, box.min(secondAxis) + EPSILON));
      int maxSecond = Math.min(this.voxels.sizeOf(secondAxis), this.findIndex(secondAxis, box.max(secondAxis) - EPSILON) + 1);
      int size = this.voxels.sizeOf(axis);
      if (distance > 0.0) {
         for (int along = this.findIndex(axis, box.max(axis) - EPSILON) + 1; along < size; ++along) {
            for (int first = minFirst; first < maxFirst; ++first) {
               for (int second = minSecond; second < maxSecond; ++second) {
                  if (this.isFilledAt(axis, along, firstAxis, first, secondAxis, second)) {
                     double gap = this.get(axis, along) - box.max(axis);
                     return gap >= -EPSILON ? Math.min(distance, gap) : distance;
                  }
               }
            }
         }
      } else {
         for (int along = this.findIndex(axis, box.min(axis) + EPSILON) - 1; along >= 0; --along) {
            for (int first = minFirst; first < maxFirst; ++first) {
               for (int second = minSecond; second < maxSecond; ++second) {
                  if (this.isFilledAt(axis, along, firstAxis, first, secondAxis, second)) {
                     double gap = this.get(axis, along + 1) - box.min(axis);
                     return gap <= EPSILON ? Math.max(distance, gap) : distance;
                  }
               }
            }
         }
      }
      return distance;
   }

   /**
    * Where the segment from start to end first enters this shape placed at pos, or null when it
    * misses. A start already inside the shape is a hit at the start, marked inside.
    */
   @Nullable
   public BlockHitResult clip(Vector3 start, Vector3 end, BlockPos pos) {
      if (this.isEmpty()) {
         return null;
      }
      Vector3 delta = end.subtract(start);
      if (delta.lengthSquared() < EPSILON) {
         return null;
      }
      Vector3 nudged = start.add(delta.scale(0.001));
      if (this.isFilledAt(Axis.X, this.findIndex(Axis.X, nudged.x - pos.getX()), Axis.Y, this.findIndex(Axis.Y, nudged.y - pos.getY()), Axis.Z, this.findIndex(Axis.Z, nudged.z - pos.getZ()))) {
         return new BlockHitResult(nudged, Direction3.getNearest((float)delta.x, (float)delta.y, (float)delta.z).getOpposite(), pos, true);
      }
      double best = 1.0;
      Direction3 face = null;
      double[] from = {start.x, start.y, start.z};
      double[] step = {delta.x, delta.y, delta.z};
      for (BoundingBox box : this.toBoundingBoxList()) {
         BoundingBox placed = box.moveBy(pos);
         double enter = 0.0;
         double exit = best;
         Direction3 enterFace = null;
         boolean missed = false;
         for (Axis axis : Axis.values()) {
            int i = axis.ordinal();
            if (Math.abs(step[i]) < EPSILON) {
               if (from[i] < placed.min(axis) || from[i] > placed.max(axis)) {
                  missed = true;
                  break;
               }
               continue;
            }
            double near = ((step[i] > 0.0 ? placed.min(axis) : placed.max(axis)) - from[i]) / step[i];
            double far = ((step[i] > 0.0 ? placed.max(axis) : placed.min(axis)) - from[i]) / step[i];
            if (near > enter) {
               enter = near;
               enterFace = Direction3.fromAxisAndDirection(axis, step[i] > 0.0 ? Polarity.NEGATIVE : Polarity.POSITIVE);
            }
            exit = Math.min(exit, far);
         }
         if (!missed && enterFace != null && enter <= exit && enter < best) {
            best = enter;
            face = enterFace;
         }
      }
      return face == null ? null : new BlockHitResult(start.add(delta.scale(best)), face, pos, false);
   }

   @Override
   public String toString() {
      return this.isEmpty() ? "EMPTY" : "VoxelShape[" + this.bounds() + "]";
   }
}
