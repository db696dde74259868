/*
 * Voxel shape whose cell boundaries along each axis come from an explicit coordinate list per
 * axis, holding grid size plus one entries. The array constructor sizes its copies to match and
 * delegates to the list constructor, which rejects any other length.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

import java.util.Arrays;

public final class SampledVoxelShape extends VoxelShape {
   private final DoubleList xPoints;
   private final DoubleList zPoints;
   private final DoubleList yPoints;

   public SampledVoxelShape(VoxelGrid grid, double[] xs, double[] ys, double[] zs) {
      // Arrays.copyOf truncates longer input and pads shorter input with 0.0, so array input
      // always passes the length check; a 2x1x3 grid keeps 3, 2 and 4 values.
      this(grid, DoubleArrayList.wrap(Arrays.copyOf(xs, grid.getSizeX() + 1)), DoubleArrayList.wrap(Arrays.copyOf(ys, grid.getSizeY() + 1)), DoubleArrayList.wrap(Arrays.copyOf(zs, grid.getSizeZ() + 1)));
   }

   @Override
   public DoubleList getCoords(Axis axis) {
      switch (axis) {
         case X:
         return this.xPoints;
         case Y:
         return this.yPoints;
         case Z:
         return this.zPoints;
         default:
         throw new IllegalArgumentException();
      }
   }

   public SampledVoxelShape(VoxelGrid grid, DoubleList xs, DoubleList ys, DoubleList zs) {
      super(grid);
      int i = grid.getSizeX() + 1;
      int j = grid.getSizeY() + 1;
      int k = grid.getSizeZ() + 1;
      // The lists are stored by reference, exactly as given.
      if (i == xs.size() && j == ys.size() && k == zs.size()) {
         this.xPoints = xs;
         this.yPoints = ys;
         this.zPoints = zs;
      } else {
         throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException("Lengths of point arrays must be consistent with the size of the VoxelShape."));
      }
   }
}
