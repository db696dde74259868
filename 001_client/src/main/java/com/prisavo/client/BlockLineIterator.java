/*
 * Walks the block positions along a straight segment between two points, widened by a box around
 * the line. The constructor negates any axis on which start lies above stop so every coordinate
 * increases, picks the axis the direction is most aligned with, and builds a BlockPosIterator over
 * coordinates reordered so that axis comes first, passing the other two axes' per-step slopes.
 * next() takes each position from that iterator, puts the components back in x, y, z order and
 * multiplies by the step signs to undo the negation.
 */
package com.prisavo.client;

import java.util.Iterator;

/**
 * Iterates over the blocks along a line between two points.
 */
public final class BlockLineIterator implements Iterator {
   /**
    * Major axis indices.
    */
   private static final int AXIS_X = 0;
   private static final int AXIS_Y = 1;
   private static final int AXIS_Z = 2;
   /**
    * Tells next() which reordering to undo: 0 keeps x,y,z, 1 means the segment iterates (y,x,z)
    * and 2 means (z,y,x).
    */
   private int majorAxis = 0;
   private BlockPosIterator segment;
   private int stepX;
   private int stepY;
   private int stepZ;
   /**
    * One mutable position reused by every next() call; a caller that keeps a result past the
    * following call must copy it.
    */
   private MutablePos cursor = new MutablePos(0, 0, 0);

   public BlockLineIterator(BlockPos start, BlockPos stop, int xRadius, int zRadius) {
      boolean xStep;
      boolean yStep;
      boolean zStep;
      xStep = start.getX() > stop.getX();
      yStep = start.getY() > stop.getY();
      zStep = start.getZ() > stop.getZ();
      // Negating the coordinates on axes where start > stop makes stop >= start on every axis, so
      // the step counts below are not negative; stepX, stepY and stepZ restore the signs in
      // next().
      start = this.mirrorCoordinates(start, xStep, yStep, zStep);
      stop = this.mirrorCoordinates(stop, xStep, yStep, zStep);
      this.stepX = xStep ? -1 : 1;
      this.stepY = yStep ? -1 : 1;
      this.stepZ = zStep ? -1 : 1;
      Vector3 direction = (new Vector3(stop.getX() - start.getX(), stop.getY() - start.getY(), stop.getZ() - start.getZ())).normalize();
      double angleX = Math.abs(direction.dot(new Vector3(1.0D, 0.0D, 0.0D)));
      double angleY = Math.abs(direction.dot(new Vector3(0.0D, 1.0D, 0.0D)));
      double angleZ;
      // The axis the line is most aligned with drives the iteration.
      if ((angleZ = Math.abs(direction.dot(new Vector3(0.0D, 0.0D, 1.0D)))) >= angleY && angleZ >= angleX) {
         this.majorAxis = 2;
         BlockPos min = new BlockPos(start.getZ(), start.getY() - xRadius, start.getX() - zRadius);
         BlockPos max = new BlockPos(stop.getZ(), start.getY() + xRadius + 1, start.getX() + zRadius + 1);
         int steps = stop.getZ() - start.getZ();
         double slopeY = (stop.getY() - start.getY()) / (1.0D * steps);
         double slopeX = (stop.getX() - start.getX()) / (1.0D * steps);
         this.segment = new BlockPosIterator(min, max, slopeY, slopeX);
      } else if (angleY >= angleX && angleY >= angleZ) {
         this.majorAxis = 1;
         // xRadius widens the second reordered component and zRadius the third, both measured
         // around start, with one added on the max side.
         BlockPos min = new BlockPos(start.getY(), start.getX() - xRadius, start.getZ() - zRadius);
         BlockPos max = new BlockPos(stop.getY(), start.getX() + xRadius + 1, start.getZ() + zRadius + 1);
         int steps = stop.getY() - start.getY();
         double slopeX = (stop.getX() - start.getX()) / (1.0D * steps);
         double slopeZ = (stop.getZ() - start.getZ()) / (1.0D * steps);
         this.segment = new BlockPosIterator(min, max, slopeX, slopeZ);
      } else {
         this.majorAxis = 0;
         BlockPos min = new BlockPos(start.getX(), start.getY() - xRadius, start.getZ() - zRadius);
         BlockPos max = new BlockPos(stop.getX(), start.getY() + xRadius + 1, start.getZ() + zRadius + 1);
         int steps = stop.getX() - start.getX();
         double slopeY = (stop.getY() - start.getY()) / (1.0D * steps);
         double slopeZ = (stop.getZ() - start.getZ()) / (1.0D * steps);
         this.segment = new BlockPosIterator(min, max, slopeY, slopeZ);
      }
   }

   private BlockPos mirrorCoordinates(BlockPos pos, boolean flipX, boolean flipY, boolean flipZ) {
      if (flipX) {
         pos = new BlockPos(-pos.getX(), pos.getY(), pos.getZ());
      }

      if (flipY) {
         pos = new BlockPos(pos.getX(), -pos.getY(), pos.getZ());
      }

      if (flipZ) {
         pos = new BlockPos(pos.getX(), pos.getY(), -pos.getZ());
      }

      return pos;
   }

   @Override
   public boolean hasNext() {
      return this.segment.hasNext();
   }

   public static void main(String[] args) {
      BlockPos start = new BlockPos(10, 20, 30);
      BlockPos stop = new BlockPos(30, 40, 20);
      BlockLineIterator iterator;
      for(Iterator i = iterator = new BlockLineIterator(start, stop, 1, 1); i.hasNext(); i = iterator) {
         BlockPos pos = (BlockPos)i.next();
         
         System.out.println("" + pos);
      }

   }

   @Override
   public BlockPos next() {
      BlockPos pos = this.segment.next();
      switch(this.majorAxis) {
      case 0:
         // The segment's components are already in x, y, z order here, so only the signs are
         // restored.
         this.cursor.setXyz(pos.getX() * this.stepX, pos.getY() * this.stepY, pos.getZ() * this.stepZ);
         return this.cursor;
      case 1:
         // Swaps the first two components back, since the y branch stored y first.
         this.cursor.setXyz(pos.getY() * this.stepX, pos.getX() * this.stepY, pos.getZ() * this.stepZ);
         return this.cursor;
      case 2:
         this.cursor.setXyz(pos.getZ() * this.stepX, pos.getY() * this.stepY, pos.getX() * this.stepZ);
         return this.cursor;
      // Not reached for the three values the constructor sets; it behaves like case 0.
      default:
    	 this.cursor.setXyz(pos.getX() * this.stepX, pos.getY() * this.stepY, pos.getZ() * this.stepZ);
         return this.cursor;
      }
   }

   @Override
   public void remove() {
      // Removal is not supported; any call throws.
      throw new RuntimeException("Not supported");
   }
}
