/*
 * Keeps per-category mob counts and a running weighted cost while spawn positions are checked.
 * isAffordable looks up the charge for a type at a position, remembers it and tests the weighted
 * sum against that biome's energy budget. update then records an accepted mob, reusing the
 * remembered charge when type and position match. isUnderLimit compares a category's count with
 * its spawn limit scaled by budget.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import javax.annotation.Nullable;

public final class SpawnTracker {
    private final Object2IntOpenHashMap counts;
    private final int budget;
    private final WeightedSum costFunction;
    private final Object2IntMap countsView;

    private @Nullable EntityType currentTarget;
    private @Nullable BlockPos currentPos;
    private double currentCost;

    public int getBudget() {
        return budget;
    }

    public boolean isUnderLimit(MobCategory category) {
        // Multiplying before dividing keeps integer precision, and when budget equals
        // SPAWN_CHECK_AREA the cap is the plain spawn limit; the count must stay strictly below
        // the cap.
        int cap = category.getSpawnLimit() * budget / NaturalSpawner.SPAWN_CHECK_AREA;
        int i = this.counts.getInt(category);
        return i < cap;
    }

    final void update(EquippedMob entity, ChunkData2 chunk) {
        EntityType entityType = entity.getType();
        BlockPos entityPos = entity.getBlockPos();
        double cost;
        // reuse the charge computed by the last isAffordable call for the same type and position
        if (entityPos.equals(currentPos) && entityType == currentTarget) {
            cost = currentCost;
        } else {
            EnergyChargeState energyCharge = NaturalSpawner.getBiome(entityPos, chunk).getSpawnSettings().getMobSpawnCost(entityType);
            // A type with no charge entry costs 0 but is still added to the sum and counted in its
            // category.
            cost = energyCharge != null ? energyCharge.getCharge() : 0;
        }
        this.costFunction.addTerm(entityPos, cost);
        this.counts.addTo(entityType.getCategory(), 1);
    }

    final boolean isAffordable(EntityType type, BlockPos pos, ChunkData2 chunk) {
        // Stored before the lookup so that the next update for this type and position can reuse
        // the charge, including the 0 set when there is no entry.
        currentPos = pos;
        currentTarget = type;
        EnergyChargeState sourcedState = NaturalSpawner.getBiome(pos, chunk).getSpawnSettings().getMobSpawnCost(type);
        if (sourcedState == null) {
            currentCost = 0;
            return true;
        }

        currentCost = sourcedState.getCharge();
        // The weighted sum for this position and charge must not exceed the biome's energy budget;
        // equality passes.
        if (costFunction.sum(pos, currentCost) <= sourcedState.getEnergyBudget()) {
            return true;
        }

        return false;
    }

    public SpawnTracker(int budget, Object2IntOpenHashMap counts, WeightedSum costFunction) {
        this.budget = budget;
        this.counts = counts;
        this.costFunction = costFunction;
        // A read-only view over counts, so getCounts shows later update calls while callers cannot
        // change the tallies.
        this.countsView = Object2IntMaps.unmodifiable(counts);
    }

    public Object2IntMap getCounts() {
        return countsView;
    }
}
