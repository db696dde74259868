package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

/**
 * A world view that answers collision queries for entities and bounding boxes.
 */
public interface CollisionView extends BestPathSearch {

   /**
    * This may return null when no chunk is available at these block coordinates.
    */
   @Nullable
   BestPathSearch getChunk(int blockX, int blockZ);

   WorldView getWorldBorder();

   default boolean isUnobstructedBy(Entity entity) {
      return isFree(entity, RegionOps.fromBounds(entity.getBoundingBox()));
   }

   /**
    * @param entity the entity whose bounding box is checked
    * @return true if nothing collides with the entity's bounding box
    */
   default boolean isUnobstructed(Entity entity) {
      return noCollisionWithPredicate(entity, entity.getBoundingBox(), (other) -> true);
   }

   default boolean noCollision(BoundingBox box) {
      return noCollisionWithPredicate((Entity) null, box, (other) -> true);
   }

   /**
    * Whether nothing collides inside the block cell at pos.
    */
   default boolean isClear(BlockPos pos) {
      return this.noCollision(new BoundingBox(pos));
   }

   /**
    * @param entity The entity the check is made for
    * @param box The bounds in which to check
    * @param predicate The filter
    * @return false if there are any collisions in the given bounds
    */
   default boolean noCollisionWithPredicate(@Nullable Entity entity, BoundingBox box, Predicate<Entity> predicate) {
      // An empty stream also yields true.
      return getCollisions(entity, box, predicate).allMatch(VoxelShape::isEmpty);
   }

   /**
    * Takes the surrounding block collisions, widened by the given motion, out of the shape and
    * returns the point of the rest closest to the origin.
    *
    * @return empty if the shape is empty
    */
   default Optional clip(@Nullable Entity forEntity, VoxelShape shapeMovedInDirection, Vector3 centeringOrigin, double forwardMotion, double lateralMotion, double verticalMotion) {
      // An empty shape returns empty without querying. Otherwise block collisions are gathered in
      // bounds inflated by the full motion, and each box is then inflated by half of it, so a
      // forward motion of 1.0 gives 0.5.
      return shapeMovedInDirection.isEmpty() ? Optional.empty() :
            RegionOps
                  .combineAndOptimize(
                        shapeMovedInDirection,
                        getEntityCollisions(forEntity, shapeMovedInDirection.getBounds().inflate(forwardMotion, lateralMotion, verticalMotion))
                              .flatMap((shape) -> shape.toBoundingBoxList().stream())
                              .map((box) -> box.inflate(forwardMotion / 2.0D, lateralMotion / 2.0D, verticalMotion / 2.0D))
                              .map(RegionOps::fromBounds)
                              .reduce(RegionOps.zero(), RegionOps::union), BoolOp.ONLY_FIRST).closestPointTo(centeringOrigin);
   }

   default Stream<VoxelShape> getCollisions(@Nullable Entity entity, BoundingBox box, Predicate predicate) {
      // Block shapes come first. The predicate filters only the entity part.
      return Stream.concat(getEntityCollisions(entity, box), streamEntities(entity, box, predicate));
   }

   Stream<VoxelShape> streamEntities(@Nullable Entity entity, BoundingBox box, Predicate<Entity> predicate);

   default Stream<VoxelShape> getEntityCollisions(@Nullable Entity entity, BoundingBox box) {
      // The stream is sequential.
      return StreamSupport.stream(new BlockCollisionSpliterator(this, entity, box), false);
   }

   default Stream<VoxelShape> getEntityCollisions(@Nullable Entity entity, BoundingBox box, Predicate<Entity> predicate) {
      return streamEntities(entity, box, predicate);
   }

   default BlockHitResult clip(ScriptedEntryHolder context) {
      return findBestPath(context);
   }

   // The line between two points stopped by the first block whose state passes the filter.
   default BlockHitResult clip(PredicatedPair context) {
      return findReachablePath(context);
   }

   default boolean noCollision(@Nullable Entity entity, BoundingBox box) {
      return noCollisionWithPredicate(entity, box, (other) -> true);
   }

   default boolean noCollisionExcluding(Entity entity, BoundingBox box) {
      return noCollisionWithPredicate(entity, box, (other) -> true);
   }

   default boolean collidesWith(@Nullable Entity entity, BoundingBox box, BiPredicate<BlockState, BlockPos> filter) {
      // This returns true as soon as any shape that passes the filter is non-empty.
      return !getFilteredCollisions(entity, box, filter).allMatch(VoxelShape::isEmpty);
   }

   default Stream<VoxelShape> getFilteredCollisions(@Nullable Entity entity, BoundingBox box, BiPredicate<BlockState, BlockPos> filter) {
      return StreamSupport.stream(new BlockCollisionSpliterator(this, entity, box, filter), false);
   }

   /**
    * Tests whether the shape of the given {@link BlockState} at the given position is free of collisions
    *
    * @param state The state to test
    * @param pos The pos to test
    * @return true if the shape is empty or free
    */
   default boolean isClear(BlockState state, BlockPos pos, PredicateHolder context) {
      VoxelShape voxelshape = state.getShape(this, pos, context);
      // An empty shape counts as clear without calling isFree. Otherwise the shape is moved to
      // world coordinates by pos first.
      return !(!voxelshape.isEmpty() && !isFree((Entity) null, voxelshape.offset(pos.getX(), pos.getY(), pos.getZ()))
      );
   }

   /**
    * This default reports every shape as free, so isUnobstructedBy and isClear return true unless
    * an implementation overrides it.
    */
   default boolean isFree(@Nullable Entity entity, VoxelShape shape) {
      return true;
   }
}
