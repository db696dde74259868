/*
 * Builds and compares three-dimensional shapes made of voxel grids whose cells are bounded by
 * per-axis coordinate lists, and clips the movement of a box against such shapes. Boxes become
 * either grid-aligned shapes at a power-of-two resolution or one-cell shapes stretched to exact
 * bounds. combine and overlaps both merge the two shapes' coordinate lists axis by axis into
 * segment plans, then apply a boolean operator cell by cell. Face tests slice the outermost voxel
 * layer with IndexedStatOverride and reuse overlaps against the full cube. The shared ONE, ZERO
 * and INFINITE shapes are built once in the static block, and several methods compare against them
 * by identity as shortcuts.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.math.DoubleMath;
import com.google.common.math.IntMath;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public final class RegionOps {
   public static final VoxelShape INFINITE;
   private static final VoxelShape ONE;
   private static final VoxelShape ZERO;
   public static final double SIZE_EPSILON = 1.0E-6;
   public static final double EPSILON = 1.0E-7;

   /**
    * True when either shape is the full cube, false when both are empty, and otherwise true only
    * when no part of the full cube lies outside the union of the two shapes.
    */
   public static boolean unionCoversFullBlock(VoxelShape shape, VoxelShape shape2) {
      if (shape != one() && shape2 != one()) {
         if (!shape.isEmpty() || !shape2.isEmpty()) {
            if (!overlaps(one(), combine(shape, shape2, BoolOp.OR), BoolOp.ONLY_FIRST)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * The innermost callback yields false for any pair of aligned cells where the operator holds,
    * and the nested visit is negated to give the result; in each callback the first two indices
    * address the first and the second grid.
    */
   private static boolean separatesAlongAxes(AxisRange xPoints, AxisRange yPoints, AxisRange zPoints, VoxelGrid one, VoxelGrid other, BoolOp function) {
      return !xPoints.visit((i, j, k) -> yPoints.visit((l, m, n) -> zPoints.visit((o, p, q) -> !function.apply(one.isFilledInBounds(i, l, o), other.isFilledInBounds(j, m, p)))));
   }

   /**
    * Returns the outermost voxel layer on the given side when the shape reaches that side of the
    * block within 1e-7, otherwise the empty shape; a shape whose top is at 0.5 has no face toward
    * positive Y.
    */
   public static VoxelShape getFace(VoxelShape shape, Direction3 direction) {
      if (shape == one()) {
         return one();
      } else {
         Axis axis = direction.getAxis();
         boolean bl;
         int i;
         if (direction.getAxisDirection() == Polarity.POSITIVE) {
            bl = DoubleMath.fuzzyEquals(shape.max(axis), 1.0, 1.0E-7);
            i = shape.voxels.sizeOf(axis) - 1;
         } else {
            bl = DoubleMath.fuzzyEquals(shape.min(axis), 0.0, 1.0E-7);
            i = 0;
         }

         if (!bl) {
            return zero();
         } else {
            return new IndexedStatOverride(shape, axis, i);
         }
      }
   }

   // True when the touching faces of both shapes together cover the whole block face.
   public static boolean facesCoverFullBlock(VoxelShape shape, VoxelShape shape2, Direction3 direction) {
      if (shape != one() && shape2 != one()) {
         Axis axis = direction.getAxis();
         Polarity polarity = direction.getAxisDirection();
         // For a positive direction the first shape's top layer meets the second shape's bottom
         // layer; for a negative one the roles swap, so the same pair of slices is compared either
         // way.
         VoxelShape first = polarity == Polarity.POSITIVE ? shape : shape2;
         VoxelShape second = polarity == Polarity.POSITIVE ? shape2 : shape;
         // A shape that does not reach the shared boundary contributes nothing, so it is replaced
         // by the empty shape before slicing.
         if (!DoubleMath.fuzzyEquals(first.max(axis), 1.0, 1.0E-7)) {
            first = zero();
         }

         if (!DoubleMath.fuzzyEquals(second.min(axis), 0.0, 1.0E-7)) {
            second = zero();
         }

         return !overlaps(one(), combine(new IndexedStatOverride(first, axis, first.voxels.sizeOf(axis) - 1), new IndexedStatOverride(second, axis, 0), BoolOp.OR), BoolOp.ONLY_FIRST);
      } else {
         return true;
      }
   }

   public static VoxelShape combine(VoxelShape shape, VoxelShape shape2, BoolOp function) {
      // An operator that holds when neither input is filled would fill space outside both shapes
      // without bound, so it is rejected.
      if (function.apply(false, false)) {
         throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException());
      } else if (shape == shape2) {
         return function.apply(true, true) ? shape : zero();
      } else {
         boolean bl = function.apply(true, false);
         boolean bl2 = function.apply(false, true);
         if (shape.isEmpty()) {
            return bl2 ? shape2 : zero();
         } else if (shape2.isEmpty()) {
            return bl ? shape : zero();
         } else {
            // The size passed for each axis is the number of cells already produced on the earlier
            // axes: 1 for X, the X cell count for Y, and X times Y for Z, so createSegments can
            // cap the grid a ratio plan would build.
            AxisRange collection = createSegments(1, shape.getCoords(Axis.X), shape2.getCoords(Axis.X), bl, bl2);
            AxisRange collection2 = createSegments(collection.size() - 1, shape.getCoords(Axis.Y), shape2.getCoords(Axis.Y), bl, bl2);
            AxisRange collection3 = createSegments((collection.size() - 1) * (collection2.size() - 1), shape.getCoords(Axis.Z), shape2.getCoords(Axis.Z), bl, bl2);
            VoxelSet dualFixedPointShape = VoxelSet.combine(shape.voxels, shape2.voxels, collection, collection2, collection3, function);
            // When every axis uses a ratio plan, the result is a ScaledSpan over the merged grid
            // alone; otherwise the merged coordinate lists are stored with the grid.
            return (VoxelShape)(collection instanceof RatioSequence && collection2 instanceof RatioSequence && collection3 instanceof RatioSequence ? new ScaledSpan(dualFixedPointShape) : new SampledVoxelShape(dualFixedPointShape, collection.values(), collection2.values(), collection3.values()));
         }
      }
   }

   public static VoxelShape union(VoxelShape one, VoxelShape two) {
      return combineAndOptimize(one, two, BoolOp.OR);
   }

   /**
    * Dividing b by the gcd before multiplying keeps the intermediate small, and the long product
    * avoids int overflow; for 4 and 6, gcd 2 gives 4 * 3 = 12.
    */
   public static long lcm(int a, int b) {
      return (long)a * (long)(b / IntMath.gcd(a, b));
   }

   /**
    * Last block layer to scan along the movement axis, one past the layer the moved leading face
    * reaches: moving +2 with max 1.5 gives floor(3.5) + 1 = 4, and moving -1 with min 0.2 gives
    * floor(-0.8) - 1 = -2.
    */
   private static int endIndex(double distance, double min, double max) {
      return distance > 0.0 ? MathUtils.floorToInt(max + distance) + 1 : MathUtils.floorToInt(min + distance) - 1;
   }

   @VisibleForTesting
   public static AxisRange createSegments(int size, DoubleList first, DoubleList second, boolean includeFirst, boolean includeSecond) {
      // i and j are cell counts, one less than the number of coordinates in each list.
      int i = first.size() - 1;
      int j = second.size() - 1;
      // Two ProgressList inputs become a ratio plan with lcm(i, j) cells, allowed only while that
      // count times the cells of the earlier axes stays at or below 256; 4 and 8 cells on the X
      // axis give 8.
      if (first instanceof ProgressList && second instanceof ProgressList && (long)size * lcm(i, j) <= 256L) {
         return new RatioSequence(i, j);
      } else if (first.getDouble(i) < second.getDouble(0) - 1.0E-7) {
         return new ConcatDoubleList(first, second, false);
      } else if (second.getDouble(j) < first.getDouble(0) - 1.0E-7) {
         return new ConcatDoubleList(second, first, true);
      } else {
         // Identical lists need no merge; otherwise the sorted merge is told which one-sided cases
         // the operator accepts.
         return (AxisRange)(i == j && Objects.equals(first, second) ? new DoubleListView(first) : new SortedMergePlan(first, second, includeFirst, includeSecond));
      }
   }

   public static VoxelShape createBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      // Any side thinner than 1e-7 yields the empty shape.
      if (maxX - minX < 1.0E-7 || maxY - minY < 1.0E-7 || maxZ - minZ < 1.0E-7) {
         return zero();
      }

      int i_ = findSubdivisionLevel(minX, maxX);
      int i__ = findSubdivisionLevel(minY, maxY);
      int i___ = findSubdivisionLevel(minZ, maxZ);
      // When all bounds align to a grid, each axis uses the finest level its own bounds need;
      // bounds of exactly 0 to 1 on every axis give the shared full cube.
      if (i_ >= 0 && i__ >= 0 && i___ >= 0) {
         if (i_ == 0 && i__ == 0 && i___ == 0) {
            return one();
         }

         int j = 1 << i_;
         int k = 1 << i__;
         int l = 1 << i___;

         // Bounds are scaled to cell indices: for x from 0 to 0.5 the level is 1, so j = 2 and the
         // filled cells run from index 0 to 1.
         VoxelSet dualFixedPointShape = VoxelSet.ofBox(j, k, l, (int)Math.round(minX * (double)j), (int)Math.round(minY * (double)k), (int)Math.round(minZ * (double)l), (int)Math.round(maxX * (double)j), (int)Math.round(maxY * (double)k), (int)Math.round(maxZ * (double)l));
         return new ScaledSpan(dualFixedPointShape);
      }

      // Unaligned or out-of-range bounds keep their exact values as a one-cell grid stretched
      // between them.
      return new SampledVoxelShape(ONE.voxels, DoubleArrayList.wrap(new double[]{minX, maxX}), DoubleArrayList.wrap(new double[]{minY, maxY}), DoubleArrayList.wrap(new double[]{minZ, maxZ}));
   }

   public static VoxelShape fromBounds(BoundingBox aaBB) {
      return createBox(aaBB.minX, aaBB.minY, aaBB.minZ, aaBB.maxX, aaBB.maxY, aaBB.maxZ);
   }

   public static boolean isInside(VoxelShape inner, VoxelShape outer, Direction3 direction) {
      if (inner == one() && outer == one()) {
         return true;
      } else if (outer.isEmpty()) {
         return false;
      } else {
         Axis axis = direction.getAxis();
         // For a positive direction inner's top layer is compared with outer's bottom layer; for a
         // negative one the shapes swap places and the operator swaps with them, so the test is
         // always whether any part of inner's face lies outside outer's face.
         VoxelShape dSS = direction.getAxisDirection() == Polarity.POSITIVE ? inner : outer;
         VoxelShape dSS2 = direction.getAxisDirection() == Polarity.POSITIVE ? outer : inner;
         BoolOp booleanBiFunction = direction.getAxisDirection() == Polarity.POSITIVE ? BoolOp.ONLY_FIRST : BoolOp.ONLY_SECOND;
         // Both shapes must reach the shared boundary within 1e-7, otherwise the result is false.
         return DoubleMath.fuzzyEquals(dSS.max(axis), 1.0, 1.0E-7) && DoubleMath.fuzzyEquals(dSS2.min(axis), 0.0, 1.0E-7) && !overlaps(new IndexedStatOverride(dSS, axis, dSS.voxels.sizeOf(axis) - 1), new IndexedStatOverride(dSS2, axis, 0), booleanBiFunction);
      }
   }

   public static VoxelShape one() {
      return ONE;
   }

   public static VoxelShape zero() {
      return ZERO;
   }

   @VisibleForTesting
   public static int findSubdivisionLevel(double one, double two) {
      // Bounds below 0 or above 1 by more than 1e-7 have no level.
      if (!(one < -1.0E-7) && !(two > 1.0000001)) {
         // Tries resolutions 1, 2, 4 and 8 and returns the first at which both scaled bounds are
         // near whole numbers, the tolerance scaling with the coordinates; 0.125 to 0.75 gives 1
         // and 6 at level 3, while 0.1 matches none and yields -1.
         for(int i = 0; i <= 3; ++i) {
            int j = 1 << i;
            double d = one * (double)j;
            double e = two * (double)j;
            boolean blockOneAligned = Math.abs(d - (double)Math.round(d)) < 1.0E-7 * (double)j;
            boolean blockTwoAligned = Math.abs(e - (double)Math.round(e)) < 1.0E-7 * (double)j;
            if (blockOneAligned && blockTwoAligned) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   public static VoxelShape combineAndOptimize(VoxelShape one, VoxelShape two, BoolOp function) {
      VoxelShape combined = combine(one, two, function);
      return combined.optimize();
   }

   public static boolean overlaps(VoxelShape one, VoxelShape two, BoolOp function) {
      // Rejected for the same reason as in combine.
      if (function.apply(false, false)) {
         throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException());
      } else {
         boolean bl = one.isEmpty();
         boolean bl2 = two.isEmpty();
         // An empty shape counts as unfilled everywhere, so only the other shape's filled state is
         // passed to the operator.
         if (bl || bl2) {
            return function.apply(!bl, !bl2);
         } else if (one == two) {
            return function.apply(true, true);
         } else {
            boolean bl3 = function.apply(true, false);
            boolean bl4 = function.apply(false, true);
            Axis[] axes = Direction.AXES;
            int count = axes.length;

            for(int index = 0; index < count; ++index) {
               Axis axis = axes[index];
               // Bounds more than 1e-7 apart on any axis mean no cell is filled in both, so the
               // answer depends only on whether the operator accepts a cell filled on one side.
               if (one.max(axis) < two.min(axis) - 1.0E-7) {
                  return bl3 || bl4;
               }

               if (two.max(axis) < one.min(axis) - 1.0E-7) {
                  return bl3 || bl4;
               }
            }

            // Same per-axis segment plans as in combine, with the cell counts of earlier axes
            // passed on.
            AxisRange collection = createSegments(1, one.getCoords(Axis.X), two.getCoords(Axis.X), bl3, bl4);
            AxisRange collection2 = createSegments(collection.size() - 1, one.getCoords(Axis.Y), two.getCoords(Axis.Y), bl3, bl4);
            AxisRange collection3 = createSegments((collection.size() - 1) * (collection2.size() - 1), one.getCoords(Axis.Z), two.getCoords(Axis.Z), bl3, bl4);
            return separatesAlongAxes(collection, collection2, collection3, one.voxels, two.voxels, function);
         }
      }
   }

   public static VoxelShape unionAll(VoxelShape first, VoxelShape... others) {
      // Folds left through union; with no others it returns first unchanged.
      return Arrays.stream(others).reduce(first, RegionOps::union);
   }

   public static double collide(Axis axis, BoundingBox aABB, BlockAccess levelReader, double distance, PredicateHolder collisionContext, Stream shapes) {
      // integrateRecursive inverts the orientation built here, so that its local Z maps to the
      // movement axis.
      return integrateRecursive(aABB, levelReader, distance, collisionContext, Direction.fromAxes(axis, Axis.Z), shapes);
   }

   public static double collide(Axis axis, BoundingBox boundingBox, Stream shapes, double d) {
      Iterator iterator = shapes.iterator();

      do {
         if (!iterator.hasNext()) {
            return d;
         }

         // Once the remaining distance is under 1e-7, 0 is returned without consulting later
         // shapes; an exhausted stream returns the distance as it stands.
         if (Math.abs(d) < 1.0E-7) {
            return 0.0;
         }

         VoxelShape voxelShape = (VoxelShape)iterator.next();
         d = voxelShape.collide(axis, boundingBox, d);
      } while(true);
   }

   // Walks the block layers along the movement axis, clipping the movement against each block's shape, then against the extra shapes.
   private static double integrateRecursive(BoundingBox box, BlockAccess levelReader, double deltaOnAxis, PredicateHolder collisionContext, Direction direction, Stream shapes) {
      // A box thinner than 1e-6 on any axis is not clipped at all.
      if (box.getXSize() < 1.0E-6 || box.getYSize() < 1.0E-6 || box.getZSize() < 1.0E-6) {
         return deltaOnAxis;
      } else if (Math.abs(deltaOnAxis) < 1.0E-7) {
         return 0.0;
      } else {
         Direction inverse = direction.inverse();
         direction = inverse;
         // The inverted orientation maps local X and Y to the two cross axes scanned as rows and
         // columns, and local Z to the movement axis.
         Axis rowAxis = inverse.mapAxis(Axis.X);
         Axis columnAxis = inverse.mapAxis(Axis.Y);
         Axis axis = inverse.mapAxis(Axis.Z);
         MutableVec3 mutableVec3 = new MutableVec3();
         // Rows and columns extend one block beyond the box, with 1e-7 padding, so a box edge
         // lying exactly on a block boundary still includes the neighbour.
         int i = MathUtils.floorToInt(box.min(rowAxis) - 1.0E-7) - 1;
         int j = MathUtils.floorToInt(box.max(rowAxis) + 1.0E-7) + 1;
         int k = MathUtils.floorToInt(box.min(columnAxis) - 1.0E-7) - 1;
         int l = MathUtils.floorToInt(box.max(columnAxis) + 1.0E-7) + 1;
         double f = box.min(axis) - 1.0E-7;
         double g = box.max(axis) + 1.0E-7;
         boolean bl = deltaOnAxis > 0.0;
         // Scanning starts one layer behind the layer holding the leading face; for max 0.8 moving
         // forward, floor(0.8 - 1e-7) - 1 = -1.
         int m = bl ? MathUtils.floorToInt(box.max(axis) - 1.0E-7) - 1 : MathUtils.floorToInt(box.min(axis) + 1.0E-7) + 1;
         int n = endIndex(deltaOnAxis, f, g);
         int o = bl ? 1 : -1;

         // The end layer n is recomputed after every clip, so a shortened movement ends the scan
         // sooner.
         for(int p = m; bl ? p <= n : p >= n; p += o) {
            for(int q = i; q <= j; ++q) {
               for(int r = k; r <= l; ++r) {
                  // s counts on how many axes the position lies on the outer ring of the scan:
                  // positions with s == 3 are skipped, those with 1 only consult blocks whose
                  // isTransparent is true, those with 2 only blocks with EDGE_BLOCK behaviour, and
                  // positions with 0 consult every block.
                  int s = 0;
                  if (q == i || q == j) {
                     ++s;
                  }

                  if (r == k || r == l) {
                     ++s;
                  }

                  if (p == m || p == n) {
                     ++s;
                  }

                  if (s < 3) {
                     mutableVec3.setFromAxes(direction, q, r, p);
                     BlockState blockState = levelReader.getState(mutableVec3);
                     if ((s != 1 || blockState.isTransparent()) && (s != 2 || blockState.isBehaviour(Blocks2.EDGE_BLOCK))) {
                        // The box is shifted by the block position into that block's local
                        // coordinates before the block's shape clips the movement.
                        deltaOnAxis = blockState.getShape(levelReader, mutableVec3, collisionContext).collide(axis, box.move(-mutableVec3.getX(), -mutableVec3.getY(), -mutableVec3.getZ()), deltaOnAxis);
                        if (Math.abs(deltaOnAxis) < 1.0E-7) {
                           return 0.0;
                        }

                        n = endIndex(deltaOnAxis, f, g);
                     }
                  }
               }
            }
         }

         // A one-element array carries the distance through the lambda, since a captured local
         // cannot be reassigned; each extra shape clips it in stream order against the unshifted
         // box.
         double[] ds = new double[]{deltaOnAxis};
         shapes.forEach((Consumer<VoxelShape>)(voxelShape) -> {
            ds[0] = voxelShape.collide(axis, box, ds[0]);
         });
         return ds[0];
      }
   }

   public static VoxelShape checkedBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      // Equal min and max pass this check and reach createBox, which returns the empty shape for
      // them.
      if (!(minX > maxX) && !(minY > maxY) && !(minZ > maxZ)) {
         return createBox(minX, minY, minZ, maxX, maxY, maxZ);
      } else {
         throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
      }
   }

   static {
      // ONE must be set before INFINITE, because infinite bounds have no subdivision level and
      // createBox then reuses ONE's one-cell grid.
      ONE = (VoxelShape)Util.make(() -> {
         VoxelSet bitSetDiscreteVoxelShape = new VoxelSet(1, 1, 1);
         bitSetDiscreteVoxelShape.setFilled(0, 0, 0);
         return new ScaledSpan(bitSetDiscreteVoxelShape);
      });
      INFINITE = checkedBox(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
      // ZERO is a grid with no cells and a single coordinate 0 on each axis.
      ZERO = new SampledVoxelShape(new VoxelSet(0, 0, 0), new DoubleArrayList(new double[]{0.0}), new DoubleArrayList(new double[]{0.0}), new DoubleArrayList(new double[]{0.0}));
   }
}
