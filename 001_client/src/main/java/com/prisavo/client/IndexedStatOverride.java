/*
 * Builds a VoxelShape that is a one-cell-thick slice of a base shape along one axis at the given
 * index. Its voxel grid is an offset view of the base grid, and its coordinate list on that axis
 * is a shared ProgressList(1), while the other axes delegate to the base shape.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public final class IndexedStatOverride extends VoxelShape {
   private final VoxelShape base;
   private final Axis targetSlot;
   private static final DoubleList unitList = new ProgressList(1);

   public IndexedStatOverride(VoxelShape entity, Axis mob, int goal) {
      super(buildStats(entity.voxels, mob, goal));
      this.base = entity;
      this.targetSlot = mob;
   }

   @Override
   public DoubleList getCoords(Axis node) {
      return (DoubleList) (node == this.targetSlot ? unitList : this.base.getCoords(node));
   }

   private static VoxelGrid buildStats(VoxelGrid manager, Axis source, int pos) {
      // choose returns the argument for the given axis. For axis Y and index 3, this gives start
      // offsets (0, 3, 0) and end bounds (sizeX, 4, sizeZ).
      return new OffsetVoxelView(manager, source.choose(pos, 0, 0), source.choose(0, pos, 0), source.choose(0, 0, pos), source.choose(pos + 1, manager.sizeX, manager.sizeX), source.choose(manager.sizeY, pos + 1, manager.sizeY), source.choose(manager.sizeZ, manager.sizeZ, pos + 1));
   }
}
