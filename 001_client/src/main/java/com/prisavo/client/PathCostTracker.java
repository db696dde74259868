package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import javax.annotation.Nullable;

/**
 * The natural-spawn state of one level tick: how many loaded mobs each category has, how many
 * chunks may spawn, and the spawn costs the loaded mobs already charge around them. NaturalSpawner
 * builds it once per tick, asks it whether a category is under its cap and whether a mob is
 * affordable at a spot, and tells it of every mob it spawns.
 */
public final class PathCostTracker {
   /**
    * A category's spawn limit counts for each spawn area of 17 by 17 chunks.
    */
   private static final int CHUNKS_PER_AREA = 17 * 17;
   private final int spawnableChunkCount;
   private final Object2IntOpenHashMap mobCategoryCounts;
   private final WeightedSum spawnPotential;
   @Nullable
   private BlockPos lastCheckedPos;
   @Nullable
   private EntityType lastCheckedType;
   private double lastCharge;

   public PathCostTracker(int spawnableChunkCount, Object2IntOpenHashMap mobCategoryCounts, WeightedSum spawnPotential) {
      this.spawnableChunkCount = spawnableChunkCount;
      this.mobCategoryCounts = mobCategoryCounts;
      this.spawnPotential = spawnPotential;
   }

   /**
    * True when the type's spawn cost in this biome, added to the charge already around pos, stays
    * within the cost's energy budget. Types without a cost are always affordable. The charge is
    * kept so that update can reuse it for the mob spawned here.
    */
   public boolean isAffordable(EntityType type, BlockPos pos, ChunkData2 chunk) {
      this.lastCheckedPos = pos;
      this.lastCheckedType = type;
      EnergyChargeState cost = NaturalSpawner.getBiome(pos, chunk).getSpawnSettings().getMobSpawnCost(type);
      if (cost == null) {
         this.lastCharge = 0.0D;
         return true;
      } else {
         double charge = cost.getCharge();
         this.lastCharge = charge;
         return this.spawnPotential.sum(pos, charge) <= cost.getEnergyBudget();
      }
   }

   /**
    * Counts a newly spawned mob toward its category and adds its charge around its position.
    */
   public void update(EquippedMob mob, ChunkData2 chunk) {
      EntityType type = mob.getType();
      BlockPos pos = mob.getBlockPos();
      double charge;
      if (pos.equals(this.lastCheckedPos) && type == this.lastCheckedType) {
         charge = this.lastCharge;
      } else {
         EnergyChargeState cost = NaturalSpawner.getBiome(pos, chunk).getSpawnSettings().getMobSpawnCost(type);
         charge = cost != null ? cost.getCharge() : 0.0D;
      }

      this.spawnPotential.addTerm(pos, charge);
      this.mobCategoryCounts.addTo(type.getCategory(), 1);
   }

   /**
    * True while the category has fewer loaded mobs than its limit scaled to the spawnable chunks.
    */
   public boolean canSpawnForCategory(MobCategory category) {
      int max = category.getSpawnLimit() * this.spawnableChunkCount / CHUNKS_PER_AREA;
      return this.mobCategoryCounts.getInt(category) < max;
   }
}
