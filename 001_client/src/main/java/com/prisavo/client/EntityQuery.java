package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * Finds the entities of a world by area, and answers whether they are in the way of a shape.
 */
public interface EntityQuery {
   List<Entity> getEntitiesInBox(@Nullable Entity excluded, BoundingBox area, Predicate<? super Entity> predicate);

   List<Entity> getEntities(TypedHolder2 type, BoundingBox area, Predicate<? super Entity> predicate);

   @SuppressWarnings("unchecked")
   default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, BoundingBox box, Predicate<? super T> predicate) {
      return (List<T>) this.getEntities(TypedHolder2.of(type), box, (Predicate) predicate);
   }

   /**
    * Spectators are left out.
    */
   default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, BoundingBox box) {
      return this.getEntitiesOfClass(type, box, (entity) -> !entity.isSpectator());
   }

   default <T extends Entity> List<T> getEntitiesOfClassDefault(Class<T> type, BoundingBox box) { return this.getEntitiesOfClass(type, box); }

   default List<Entity> getEntitiesAround(@Nullable Entity except, BoundingBox box) {
      return this.getEntitiesInBox(except, box, (entity) -> !entity.isSpectator());
   }

   /**
    * Free when no living entity that blocks building, other than entity and the ones riding with
    * it, overlaps the shape.
    */
   default boolean isFree(@Nullable Entity entity, VoxelShape shape) {
      if (shape.isEmpty()) {
         return true;
      }
      for (Entity other : this.getEntitiesInBox(entity, shape.getBounds(), (candidate) -> true)) {
         if (!other.isRemoved() && other.blocksBuilding && (entity == null || !entity.isPassengerOfSameVehicle(other))
               && RegionOps.overlaps(shape, RegionOps.fromBounds(other.getBoundingBox()), BoolOp.AND)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Collision boxes of the entities in box that entity can collide with (or that can be collided
    * with at all when entity is null), as shapes.
    */
   default Stream<VoxelShape> streamEntities(@Nullable Entity entity, BoundingBox box, Predicate<Entity> predicate) {
      return this.getEntitiesInBox(entity, box, (other) -> predicate.test(other)
            && (entity == null ? other.canBeCollidedWith() : entity.canCollideWith(other)))
            .stream().map((other) -> RegionOps.fromBounds(other.getBoundingBox()));
   }
}
