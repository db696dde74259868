/*
 * Base for node evaluators: setWorld binds a block view and a mob for one run, clears the node
 * cache and sizes the mob's footprint, and subclasses supply the abstract factories that classify
 * positions and create nodes. getOrCreate hands out one PathNode per block position from the
 * cache, so nodes made during a run are shared until the next setWorld. reset drops the view and
 * mob but keeps the cache.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public abstract class AbstractChunkView {
   public int viewWidth;
   public int viewHeight;
   public boolean hidden;
   public RegionBlockView currentSource;
   public EquippedMob currentLevel;
   public boolean flag;
   /**
    * Nodes keyed by PathNode.packHash of their coordinates; filled by getOrCreate and emptied only
    * by setWorld.
    */
   public final Int2ObjectMap<PathNode> cache = new Int2ObjectOpenHashMap<PathNode>();
   public boolean enabled;
   public int viewDepth;

   public boolean isEnabled() {
      return this.enabled;
   }

   public abstract NearestBlockPos createVector(double pX, double pY, double pZ);

   public void setEnabled(boolean pEnabled) {
      this.enabled = pEnabled;
   }

   /**
    * Only the view and mob are dropped; cached nodes stay until the next setWorld.
    */
   public void reset() {
	  this.currentSource = null;
	  this.currentLevel = null;
   }

   public void setHidden(boolean pHidden) {
      this.hidden = pHidden;
   }

   public abstract PathType createRegion(BestPathSearch world, int x, int y, int z);

   public void setFlag(boolean pCanOpenDoors) {
	  this.flag = pCanOpenDoors;
   }

   public abstract PathType createChunkInWorld(BestPathSearch pLevel, int pX, int pY, int pZ, EquippedMob mob, int width, int height, int depth, boolean canOpenDoors, boolean canPassDoors);

   /**
    * Whether paths may pass through doors (the flag getFlag reads), under the name the path
    * navigators use.
    */
   public void setEnabledState(boolean canPassDoors) {
      this.setFlag(canPassDoors);
   }

   public boolean isReady() {
      return this.getFlag();
   }

   /**
    * Whether the mob may open doors on its way (the hidden flag), under the name the path
    * navigators use.
    */
   public void setPassable(boolean canOpenDoors) {
      this.setHidden(canOpenDoors);
   }

   public boolean isHidden() {
	  return this.hidden;
   }

   public PathNode getOrCreate(BlockPos position) {
      return this.getOrCreate(position.getX(), position.getY(), position.getZ());
   }

   public abstract int findIndex(PathNode[] nodes, PathNode start);

   public abstract PathNode createEmpty();

   /**
    * computeIfAbsent returns the node already stored for a repeated coordinate, so changes made to
    * a node are seen on the next lookup of the same block.
    */
   public PathNode getOrCreate(int pX, int pY, int pZ) {
      return this.cache.computeIfAbsent(PathNode.packHash(pX, pY, pZ), (key) -> {
         return new PathNode(pX, pY, pZ);
      });
   }

   public boolean getFlag() {
      return this.flag;
   }

   /**
    * Call before each run: clearing the cache here keeps nodes from the previous mob or world from
    * being reused.
    */
   public void setWorld(RegionBlockView source, EquippedMob mob) {
	  this.currentSource = source;
	  this.currentLevel = mob;
	  this.cache.clear();
      // Each dimension is floor(size + 1): a width of 0.6 gives floor(1.6) = 1 and a height of 1.8
      // gives floor(2.8) = 2; depth reuses the width.
      this.viewWidth = MathUtils.floorFloatToInt(mob.getWidth() + 1.0F);
      this.viewHeight = MathUtils.floorFloatToInt(mob.getBbHeight() + 1.0F);
      this.viewDepth = MathUtils.floorFloatToInt(mob.getWidth() + 1.0F);
   }
}
