/*
 * Combines entity queries, block access and feature lookups into one interface. Where inherited
 * defaults clash, each override names the winning supertype: isFree and streamEntities defer to
 * EntityQuery, and the two point-of-interest lookups defer to BlockAccess. findNearest looks up
 * the key of getStateAt's value in the biome registry obtained from getLevelData.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public interface LivingWorldEntity extends EntityQuery, BlockAccess, FeatureProvider {

   @Override
   default boolean isFree(@Nullable Entity entity, VoxelShape shape) {
      return EntityQuery.super.isFree(entity, shape);
   }

   @Override
   default Stream streamEntities(@Nullable Entity entity, BoundingBox box, Predicate filter) {
      return EntityQuery.super.streamEntities(entity, box, filter);
   }

   default Optional findNearest(BlockPos pos) {
      return this.getLevelData().getRegistry(Registries.BIOME).getResourceKey(this.getStateAt(pos));
   }

   RegistryLoader2 getLevelData();

   @Override
   default BlockPos findNearestPoi(Heightmap heightmap, BlockPos pos) {
      return BlockAccess.super.findNearestPoi(heightmap, pos);
   }

   @Override
   default Optional getPoiTypeAt(BlockPos pos, BlockEntityType type) {
      return BlockAccess.super.getPoiTypeAt(pos, type);
   }
}
