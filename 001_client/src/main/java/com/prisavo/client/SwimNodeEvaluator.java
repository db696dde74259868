/*
 * Node evaluator for swimming mobs. setWorld makes water free and walkable ground and shore blocks
 * costly, saving the old walkable and shore costs so reset can put them back. Node classification
 * marks water next to blocked blocks as WATER_BORDER. Start and target positions are raised half a
 * block before flooring, and vertical moves are added to the walking neighbours.
 */
package com.prisavo.client;

public final class SwimNodeEvaluator extends WalkNodeEvaluator {
   private final boolean preferShore;
   private float savedWalkableMalus;
   private float savedWaterBorderMalus;

   @Override
   public PathType createRegion(BestPathSearch level, int x, int y, int z) {
      MutableVec3 pos = new MutableVec3();
      // The WATER branch moves pos to each neighbour; the non-water branch gets pos still at (x,
      // y, z) from this first call.
      if(getBlockPathType(level, pos.setComponents(x, y, z)) == PathType.WATER) {
         Direction3[] directions = Direction3.values();
         int count = directions.length;

         for(int i = 0; i < count; i++) {
            Direction3 direction = directions[i];
            // One blocked neighbour in any direction is enough to mark the water as a shore cell.
            if(getBlockPathType(level, pos.setComponents(x, y, z).offsetBy(direction)) == PathType.BLOCKED) {
               return PathType.WATER_BORDER;
            }
         }

         return PathType.WATER;
      } else {
         return this.getNodePathType(level, pos);
      }
   }

   @Override
   public double getFloorY(BlockPos pos) {
      // In water the floor counts as the block's centre height rather than the walker's computed
      // floor.
      return this.currentLevel.isInWater()?(double)pos.getY() + 0.5D:super.getFloorY(pos);
   }

   @Override
   public PathNode createEmpty() {
      // Adding 0.5 before flooring rounds the height to the nearest block, e.g. y = 63.6 gives
      // 64.1 and node y 64.
      return this.getOrCreate(MathUtils.floorToInt(this.currentLevel.position().x),
            MathUtils.floorToInt(this.currentLevel.position().y + 0.5D),
            MathUtils.floorToInt(this.currentLevel.position().z));
   }

   @Override
   public boolean canFloat() {
      return true;
   }

   @Override
   public int findIndex(PathNode[] neighbors, PathNode node) {
      int count = super.findIndex(neighbors, node);
      PathType above = this.getCachedPathType(this.currentLevel, node.x, node.y + 1, node.z);
      PathType current = this.getCachedPathType(this.currentLevel, node.x, node.y, node.z);
      int jumpSize;
      // Vertical reach is zero under a block with a negative malus or when standing in honey;
      // otherwise it is the floored step height, at least 1. Example: step height 0.6 gives 1.
      if(this.currentLevel.getPathfindingMalus(above) >= 0.0F && current != PathType.STICKY_HONEY) {
         jumpSize = MathUtils.floorFloatToInt(Math.max(1.0F, this.currentLevel.stepHeight));
      } else {
         jumpSize = 0;
      }

      double floorY = this.getFloorY(new BlockPos(node.x, node.y, node.z));
      // Upward search gets one less than the reach, never below 0, while the downward search gets
      // the full reach.
      PathNode up = this.findAcceptedNode(node.x, node.y + 1, node.z, Math.max(0, jumpSize - 1), floorY, Direction3.UP, current);
      PathNode down = this.findAcceptedNode(node.x, node.y - 1, node.z, jumpSize, floorY, Direction3.DOWN, current);
      if(this.isNodeValid(up, node)) {
         neighbors[count++] = up;
      }

      // No downward move is offered out of a trapdoor node.
      if(this.isNodeValid(down, node) && current != PathType.TRAPDOOR) {
         neighbors[count++] = down;
      }

      for(int i = 0; i < count; i++) {
         PathNode neighbor = neighbors[i];
         // With preferShore, every water neighbour more than 10 blocks below the level's max Y
         // costs one extra, nudging paths toward shore or higher water.
         if(neighbor.state == PathType.WATER && this.preferShore && neighbor.y < this.currentLevel.level.getMaxY() - 10) {
            ++neighbor.travelCost;
         }
      }

      return count;
   }

   public SwimNodeEvaluator(boolean preferShore) {
      this.preferShore = preferShore;
   }

   @Override
   public void reset() {
      // Only the walkable and shore costs saved in setWorld are put back; the water cost set to 0
      // there is left as is.
      this.currentLevel.setPathfindingMalus(PathType.WALKABLE, this.savedWalkableMalus);
      this.currentLevel.setPathfindingMalus(PathType.WATER_BORDER, this.savedWaterBorderMalus);
      super.reset();
   }

   @Override
   public NearestBlockPos createVector(double x, double y, double z) {
      return new NearestBlockPos(this.getOrCreate(MathUtils.floorToInt(x),
            MathUtils.floorToInt(y + 0.5D), MathUtils.floorToInt(z)));
   }

   @Override
   public void setWorld(RegionBlockView region, EquippedMob mob) {
      // Each old cost is read just before being overwritten, so reset restores what the mob had
      // before this evaluator changed it.
      super.setWorld(region, mob);
      mob.setPathfindingMalus(PathType.WATER, 0.0F);
      this.savedWalkableMalus = mob.getPathfindingMalus(PathType.WALKABLE);
      mob.setPathfindingMalus(PathType.WALKABLE, 6.0F);
      this.savedWaterBorderMalus = mob.getPathfindingMalus(PathType.WATER_BORDER);
      mob.setPathfindingMalus(PathType.WATER_BORDER, 4.0F);
   }

   public void setCanOpenDoors(boolean canOpenDoors) {
      this.setFlag(canOpenDoors);
   }

   public void setCanPassDoors(boolean canPassDoors) {
      this.setHidden(canPassDoors);
   }
}
