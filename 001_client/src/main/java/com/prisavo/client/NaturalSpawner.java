/*
 * Spawns mobs during server ticks and places creatures while chunks are generated. spawnAll walks
 * every category except MISC, filters it by three flags and the spawn state, and gives each
 * allowed category to spawnInChunk, which picks a random block and calls spawnGroupAt. That method
 * wanders in up to three groups, picking one weighted entry per group and accepting a spot only
 * after canSpawnEntry, the placement test and the mob's own rules pass. createSpawnState builds
 * the state those calls consult, counting mobs per category and summing spawn costs;
 * spawnChunkMobs runs a separate creature loop using findSafeSpawnPos.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class NaturalSpawner {
   public static final int MAX_SPAWN_AREA = 128;
   private static final int PLAYER_NEAR_DISTANCE = 24;
   public static final int CHUNK_SPAWN_LIMIT = 8;
   /**
    * Every MobCategory except MISC, in declaration order, built in the static block.
    */
   private static final MobCategory[] SPAWNABLE_CATEGORIES;
   private static final Logger LOGGER;
   /**
    * Set to 17 squared, 289, in the static block.
    */
   public static final int SPAWN_CHECK_AREA;

   private static boolean isValidSpawnPosition(ServerLevel level, FeatureLookup features, ChunkGenerator generator, MobCategory category, WeightedSpawnEntry entry, BlockPos pos) {
      // A null biome makes getSpawnList look the biome up at pos, so the entry is valid only if
      // the list there still contains it.
      return getSpawnList(level, features, generator, category, pos, (Biome)null).getEntries().contains(entry);
   }

   private NaturalSpawner() {
   }

   public static boolean isSpawnPositionOk(MovementCondition pPlaceType, BlockAccess pLevel, BlockPos pPos, @Nullable EntityType pEntityType) {
      // NO_RESTRICTIONS accepts any position; every other type needs a known entity type and a
      // position inside the world border.
      if (pPlaceType == MovementCondition.NO_RESTRICTIONS) {
         return true;
      } else if (pEntityType != null && pLevel.getWorldBorder().isWithinBounds(pPos)) {
         BlockState state = pLevel.getBlockState(pPos);
         FluidState fluidState = pLevel.getFluidState(pPos);
         BlockPos above = pPos.up();
         BlockPos below = pPos.down();
         switch(pPlaceType) {
         case IN_WATER:
            // Water spawns need water at the position and at the block below, and a non-solid
            // block above.
            return fluidState.is(FluidTags.water) && pLevel.getFluidState(below).is(FluidTags.water) && !pLevel.getBlockState(above).isSolid(pLevel, above);
         case IN_LAVA:
            return fluidState.is(FluidTags.lava);
         default:
            // Ground spawns need a block below that accepts this type, then both the position and
            // the block above must pass isNotBlockedForSpawn, giving the mob two clear blocks.
            if (!pLevel.getBlockState(below).isValidSpawn(pLevel, below, pEntityType)) {
               return false;
            } else {
               return isNotBlockedForSpawn(pLevel, pPos, state, fluidState, pEntityType) && isNotBlockedForSpawn(pLevel, above, pLevel.getBlockState(above), pLevel.getFluidState(above), pEntityType);
            }
         }
      } else {
         return false;
      }
   }

   private static boolean isSpawnableAt(ServerLevel level, EquippedMob mob, double distanceSq) {
      // A mob past its category's despawn distance is refused only when it can also leave that
      // range; otherwise the two checks on the mob decide.
      if (distanceSq > mob.getType().getCategory().getDespawnDistance() * mob.getType().getCategory().getDespawnDistance() && mob.canLeaveRange(distanceSq)) {
         return false;
      } else {
         return mob.checkSpawnRules(level, MobSpawnReason.NATURAL) && mob.canLeashTo(level);
      }
   }

   @ItemAccessor
   public static void spawnMobs(MobCategory category, ServerLevel level, BlockPos pos) {
      // The test always accepts and the callback does nothing, so one spawn pass is tried at pos
      // with no spawn state involved.
      spawnGroupAt(category, level, level.getChunkAt(pos), pos, (entityType, spawnPos, chunk) -> {
         return true;
      }, (mob, chunk) -> {
      });
   }

   private static BlockPos findSafeSpawnPos(BlockAccess level, EntityType entityType, int x, int z) {
      // Starts at the heightmap surface that this entity type's placement uses.
      int surfaceY = level.getHeightAt(SpawnPlacements.getHeightmapType(entityType), x, z);
      MutableVec3 pos = new MutableVec3(x, surfaceY, z);
      if (level.getDimension().hasCeiling()) {
         // Below a ceiling, go down to the first air gap beneath the roof.
         do {
            pos.offsetBy(Direction3.DOWN);
         } while(!level.getBlockState(pos).isAir());

         // The first loop stops on the first air block under the start; this one keeps stepping
         // down through air and stops at the first non-air block or at the minimum height.
         do {
            pos.offsetBy(Direction3.DOWN);
         } while(level.getBlockState(pos).isAir() && pos.getY() > level.getMinY());
      }

      if (SpawnPlacements.getPlacementType(entityType) == MovementCondition.ON_GROUND) {
         BlockPos below;
         // Ground walkers drop one block when the block beneath is pathfindable over land;
         // otherwise an immutable copy of the current position is returned.
         if (level.getBlockState(below = pos.down()).isPathfindable(level, below, TravelMedium.LAND)) {
            return below;
         }
      }

      return pos.immutable();
   }

   public static void spawnInChunk(MobCategory category, ServerLevel level, WorldChunk chunk, PlacementTest spawnTest, ChunkAction afterSpawn) {
      BlockPos pos;
      // Positions on the bottom layer, below minY + 1, are skipped and nothing spawns this call.
      if ((pos = getRandomSpawnPos(level, chunk)).getY() >= level.getMinY() + 1) {
         spawnGroupAt(category, level, chunk, pos, spawnTest, afterSpawn);
      }

   }

   private static boolean isFarEnoughToSpawn(ServerLevel level, ChunkData2 chunk, MutableVec3 pos, double distanceSq) {
      // 576 is the square of the 24 block minimum distance to the nearest player
      if (distanceSq <= 576.0) {
         return false;
      } else if (level.getSpawnPosition().isWithinDistance(new Vector3((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D), 24.0D)) {
         return false;
      } else {
         // Otherwise the spot passes when its column position equals the chunk's getHeightmaps()
         // value or the level ticks entities there.
         return Objects.equals(new ColumnPos(pos), chunk.getHeightmaps()) || level.isEntityTicking(pos);
      }
   }

   private static Optional getSpawnListAt(ServerLevel level, FeatureLookup features, ChunkGenerator generator, MobCategory category, Random random, BlockPos pos) {
      Biome biome = level.getBiomeAt(pos);
      // Water ambient mobs in river biomes get an empty result on about 98 calls in 100; every
      // other case picks a weighted entry, which may itself be empty.
      return category == MobCategory.WATER_AMBIENT && biome.getCategory() == BiomeCategory.RIVER && random.nextFloat() < 0.98F ? Optional.empty() : getSpawnList(level, features, generator, category, pos, biome).pickRandom(random);
   }

   public static Biome getBiome(BlockPos pos, ChunkData2 chunk) {
      return BlockPosValueFactory.INSTANCE.sampleBiome(0L, pos.getX(), pos.getY(), pos.getZ(), chunk.getUpgradeData());
   }

   public static void spawnGroupAt(MobCategory category, ServerLevel level, ChunkData2 chunk, BlockPos pos, PlacementTest spawnTest, ChunkAction afterSpawn) {
      FeatureLookup features = level.getFeatureLookup();
      ChunkGenerator generator = level.getChunkManager().getGenerator();
      int y = pos.getY();
      // Nothing spawns when the starting block is solid.
      if (!chunk.getBlockState(pos).isSolid(chunk, pos)) {
         MutableVec3 spawnPos = new MutableVec3();
         int totalSpawned = 0;

         // Up to three groups, each wandering randomly from the start position.
         int groupCounter;
         for(int group = groupCounter = 0; group < 3; group = groupCounter) {
            int x = pos.getX();
            int z = pos.getZ();
            byte spread = 6;
            WeightedSpawnEntry entry = null;
            Object groupData = null;
            // Provisional size of at most 4 steps, used only until an entry is picked below.
            int groupSize = MathUtils.ceilToInt(level.random.nextFloat() * 4.0F);
            int spawnedInGroup = 0;

            int stepCounter;
            for(int step = stepCounter = 0; step < groupSize; step = stepCounter) {
               // Each step moves from the previous spot by -5 to +5 on x and z while y stays
               // fixed, so the walk can drift further with every step.
               x += level.random.nextInt(spread) - level.random.nextInt(spread);
               z += level.random.nextInt(spread) - level.random.nextInt(spread);
               spawnPos.setComponents(x, y, z);
               double spawnX = (double)x + 0.5D;
               double spawnZ = (double)z + 0.5D;
               Player player;
               // Steps with no player found are skipped; the distance used afterwards is squared.
               if ((player = level.getNearestPlayer(spawnX, (double)y, spawnZ, -1.0D, false)) != null) {
                  double distanceSq = player.squaredDistanceTo(spawnX, (double)y, spawnZ);
                  if (isFarEnoughToSpawn(level, chunk, spawnPos, distanceSq)) {
                     Optional picked;
                     // The entry is chosen once per group at its first acceptable spot, and an
                     // empty spawn list ends the group.
                     if (entry == null) {
                        if (!(picked = getSpawnListAt(level, features, generator, category, level.random, spawnPos)).isPresent()) {
                           break;
                        }

                        entry = (WeightedSpawnEntry)picked.get();
                        // Replaces the provisional size; e.g. minCount 2 and maxCount 4 give 2
                        // plus nextInt(3), so 2 to 4.
                        groupSize = entry.minCount + level.random.nextInt(1 + entry.maxCount - entry.minCount);
                     }

                     if (canSpawnEntry(level, category, features, generator, entry, spawnPos, distanceSq)) {
                        if (spawnTest.test(entry.type, spawnPos, chunk)) {
                           EquippedMob mob;
                           if ((mob = createMob(level, entry.type)) == null) {
                              // A failed creation ends the whole call, not just this group.
                              return;
                           }

                           // Placed at the block centre with a random yaw.
                           mob.moveTo(spawnX, (double)y, spawnZ, level.random.nextFloat() * 360.0F, 0.0F);
                           if (isSpawnableAt(level, mob, distanceSq)) {
                              LocalDifficulty difficulty = level.getDifficultyAt(mob.getBlockPos());
                              MobSpawnReason spawnType = MobSpawnReason.NATURAL;
                              ++totalSpawned;
                              // The group data returned here feeds the next mob of the same group
                              // and starts as null for each new group.
                              groupData = mob.finalizeSpawn(level, difficulty, spawnType, (TagInterface)groupData, (CompoundTag)null);
                              ++spawnedInGroup;
                              level.spawnEntity(mob);
                              afterSpawn.accept(mob, chunk);
                              // totalSpawned counts across all groups, so reaching the mob's
                              // cluster limit ends the call.
                              if (totalSpawned >= mob.getMaxSpawnClusterSize()) {
                                 return;
                              }

                              if (mob.isMaxGroupSize(spawnedInGroup)) {
                                 break;
                              }
                           }
                        }
                     }
                  }
               }

               ++stepCounter;
            }

            ++groupCounter;
         }

      }
   }

   private static WeightedRandomList getSpawnList(ServerLevel level, FeatureLookup features, ChunkGenerator generator, MobCategory category, BlockPos pos, @Nullable Biome biome) {
      // Monsters above a MONSTER_FLOOR block inside a valid MONSTER_STRUCTURE draw from that
      // structure's monster list; all others come from the generator for the given biome, or the
      // biome at pos when it is null.
      return category == MobCategory.MONSTER && level.getBlockState(pos.down()).isOf(Blocks2.MONSTER_FLOOR) && features.findFirstMatching(pos, false, Feature3.MONSTER_STRUCTURE).isValid() ? Feature3.MONSTER_STRUCTURE.getMonsters() : generator.getBiomeSampler(biome != null ? biome : level.getBiomeAt(pos), features, category, pos);
   }

   public static boolean isNotBlockedForSpawn(BestPathSearch level, BlockPos pos, BlockState state, FluidState fluidState, EntityType entityType) {
      // The checks run in order and the first that matches returns false; isSpawnPositionOk
      // applies this to both the feet and head blocks.
      if (state.isCollisionShapeFullBlock(level, pos)) {
         return false;
      } else if (state.emitsPower()) {
         return false;
      } else if (!fluidState.isOpaque()) {
         return false;
      } else if (state.isIn(BlockTags.NO_SPAWN_INSIDE)) {
         return false;
      } else {
         return (!entityType.canSpawnOn(state));
      }
   }

   private static boolean canSpawnEntry(ServerLevel level, MobCategory category, FeatureLookup features, ChunkGenerator generator, WeightedSpawnEntry entry, MutableVec3 pos, double distanceSq) {
      EntityType entityType;
      // MISC entries never spawn here.
      if ((entityType = entry.type).getCategory() == MobCategory.MISC) {
         return false;
      } else if (!entityType.canSpawnFarFromPlayer() && distanceSq > entityType.getCategory().getDespawnDistance() * entityType.getCategory().getDespawnDistance()) {
         return false;
      } else if (entityType.canSummon() && isValidSpawnPosition(level, features, generator, category, entry, pos)) {
         if (!isSpawnPositionOk(SpawnPlacements.getPlacementType(entityType), level, pos, entityType)) {
            return false;
         } else {
            // The last test needs the spawn rules to pass and space to be empty for the entity's
            // bounding box at the block centre.
            return SpawnPlacements.checkSpawnRules(entityType, level, MobSpawnReason.NATURAL, pos, level.random) && level.isSpaceEmpty(entityType.getBoundingBoxAt((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D));
         }
      } else {
         return false;
      }
   }

   public static void spawnAll(ServerLevel level, WorldChunk chunk, PathCostTracker spawnState, boolean spawnFriendlies, boolean spawnMonsters, boolean spawnPersistent) {
      // Push and pop must stay paired so the profiler section closes.
      level.getProfiler().push("spawner");
      MobCategory[] categories = SPAWNABLE_CATEGORIES;
      int count = categories.length;

      for(int i = 0; i < count; ++i) {
         MobCategory category = categories[i];
         // Friendly categories need spawnFriendlies, others need spawnMonsters, persistent ones
         // need spawnPersistent, and the spawn state must still allow the category.
         if ((spawnFriendlies || !category.isFriendly()) && (spawnMonsters || category.isFriendly()) && (spawnPersistent || !category.isPersistent()) && spawnState.canSpawnForCategory(category)) {
            // isAffordable gates each spot, and update is called with each spawned mob and its
            // chunk.
            spawnInChunk(category, level, chunk, spawnState::isAffordable, spawnState::update);
         }
      }

      level.getProfiler().pop();
   }

   private static BlockPos getRandomSpawnPos(Level level, WorldChunk chunk) {
      ColumnPos chunkPos = chunk.getHeightmaps();
      // x and z land on one of the 16 columns from the chunk's base coordinates.
      int x = chunkPos.localX() + level.random.nextInt(16);
      int z = chunkPos.localZ() + level.random.nextInt(16);
      int maxY = chunk.getSurfaceY(Heightmap.WORLD_SURFACE, x, z) + 1;
      // y is uniform from the level's minimum height up to one above the surface, inclusive.
      int y = MathUtils.randomIntInclusive(level.random, level.getMinY(), maxY);
      return new BlockPos(x, y, z);
   }

   @Nullable
   private static EquippedMob createMob(ServerLevel level, EntityType entityType) {
      try {
         Entity entity;
         // A non-mob entity throws inside the try, so it is logged and turned into null just like
         // a creation failure.
         if (!((entity = entityType.create(level)) instanceof EquippedMob)) {
            throw new IllegalStateException("Trying to spawn a non-mob: " + Registries.ENTITY_TYPE.getKey(entityType));
         } else {
            return (EquippedMob)entity;
         }
      } catch (Exception e) {
         LOGGER.warn("Failed to create mob", e);
         return null;
      }
   }

   public static PathCostTracker createSpawnState(int spawnableChunkCount, Iterable entities, ChunkVisitor chunkVisitor) {
      WeightedSum potentials = new WeightedSum();
      Object2IntOpenHashMap mobCounts = new Object2IntOpenHashMap();

      for (Entity entity : (Iterable<Entity>)entities) {
         if (entity instanceof EquippedMob) {
            EquippedMob mob = (EquippedMob)entity;
            // persistent and leashed mobs are not counted
            if (mob.isPersistenceRequired() || mob.isLeashedNow()) {
               continue;
            }
         }

         MobCategory category = entity.getType().getCategory();
         if (category != MobCategory.MISC) {
            BlockPos pos = entity.getBlockPos();
            // Counting happens inside the visitor callback, so an entity is counted only if the
            // visitor runs it for its chunk; the key packs the section coordinates of x and z.
            chunkVisitor.visitChunk(ColumnPos.packLong(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ())), (Consumer<WorldChunk>)(chunk) -> {
               EnergyChargeState cost;
               if ((cost = getBiome(pos, chunk).getSpawnSettings().getMobSpawnCost(entity.getType())) != null) {
                  // The cost is added at the entity's position only when the biome defines one for
                  // this type, while the count grows either way.
                  potentials.addTerm(entity.getBlockPos(), cost.getCharge());
               }

               mobCounts.addTo(category, 1);
            });
         }
      }

      return new PathCostTracker(spawnableChunkCount, mobCounts, potentials);
   }

   public static void spawnChunkMobs(Container level, Biome biome, ColumnPos chunkPos, Random random) {
      BiomeSpawnSet spawnSettings;
      WeightedRandomList creatures;
      // Nothing happens when the biome has no CREATURE entries.
      if (!(creatures = (spawnSettings = biome.getSpawnSettings()).getMobs(MobCategory.CREATURE)).isEmpty()) {
         int minX = chunkPos.localX();
         int minZ = chunkPos.localZ();

         // Every group, the first included, needs a fresh draw below the creature probability;
         // with 0.1 each has a 10 percent chance and the loop stops at the first miss.
         while(random.nextFloat() < spawnSettings.getCreatureProbability()) {
            Optional picked;
            if ((picked = creatures.pickRandom(random)).isPresent()) {
               WeightedSpawnEntry entry;
               int groupSize = (entry = (WeightedSpawnEntry)picked.get()).minCount + random.nextInt(1 + entry.maxCount - entry.minCount);
               TagInterface groupData = null;
               // The group starts at a random column of the chunk and each member wanders on from
               // there.
               int x = minX + random.nextInt(16);
               int z = minZ + random.nextInt(16);
               int startX = x;
               int startZ = z;

               for(int member = 0; member < groupSize; ++member) {
                  boolean spawned = false;

                  // Each member gets up to 4 attempts and stops at the first success.
                  for(int attempt = 0; !spawned && attempt < 4; ++attempt) {
                     BlockPos spawnPos = findSafeSpawnPos(level, entry.type, x, z);
                     if (entry.type.canSummon() && isSpawnPositionOk(SpawnPlacements.getPlacementType(entry.type), level, spawnPos, entry.type)) {
                        float width = entry.type.getWidth();
                        // Clamping keeps the box inside the chunk; e.g. width 0.6 and minX 32
                        // bound x to 32.6 through 47.4.
                        double spawnX = MathUtils.clampDouble((double)x, (double)minX + (double)width, (double)minX + 16.0D - (double)width);
                        double spawnZ = MathUtils.clampDouble((double)z, (double)minZ + (double)width, (double)minZ + 16.0D - (double)width);
                        if (!level.isSpaceEmpty(entry.type.getBoundingBoxAt(spawnX, (double)spawnPos.getY(), spawnZ)) || !SpawnPlacements.checkSpawnRules(entry.type, level, MobSpawnReason.CHUNK_GENERATION, new BlockPos(spawnX, (double)spawnPos.getY(), spawnZ), level.getRandom())) {
                           // continue jumps to the next attempt and skips the move below, so a
                           // rejected spot is retried at the same x and z.
                           continue;
                        }

                        Entity entity;
                        try {
                           entity = entry.type.create(level.getLevel());
                        } catch (Exception e) {
                           LOGGER.warn("Failed to create mob", e);
                           continue;
                        }

                        entity.moveTo(spawnX, (double)spawnPos.getY(), spawnZ, random.nextFloat() * 360.0F, 0.0F);
                        EquippedMob mob;
                        // Only mobs whose own checks pass are finalized and added; any other
                        // entity is dropped and the attempt counts as failed.
                        if (entity instanceof EquippedMob && (mob = (EquippedMob)entity).checkSpawnRules(level, MobSpawnReason.CHUNK_GENERATION) && mob.canLeashTo(level)) {
                           groupData = mob.finalizeSpawn(level, level.getDifficultyAt(mob.getBlockPos()), MobSpawnReason.CHUNK_GENERATION, groupData, (CompoundTag)null);
                           level.spawnEntity(mob);
                           spawned = true;
                        }
                     }

                     // Move on randomly, staying inside the chunk.
                     for(x += random.nextInt(5) - random.nextInt(5), z += random.nextInt(5) - random.nextInt(5); x < minX || x >= minX + 16 || z < minZ || z >= minZ + 16; z = startZ + random.nextInt(5) - random.nextInt(5)) {
                        // When a move leaves the chunk, x and z are both redrawn as -4 to +4 from
                        // the group's start until they fall inside.
                        x = startX + random.nextInt(5) - random.nextInt(5);
                     }
                  }
               }
            }
         }

      }
   }

   static {
      SPAWNABLE_CATEGORIES = (MobCategory[])Stream.of(MobCategory.values()).filter((category) -> {
         return category != MobCategory.MISC;
      }).toArray((size) -> {
         return new MobCategory[size];
      });
      LOGGER = LogManager.getLogger();
      SPAWN_CHECK_AREA = (int)Math.pow(17.0D, 2.0D);
   }
}
