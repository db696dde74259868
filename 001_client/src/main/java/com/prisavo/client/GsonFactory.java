/*
 * Builds Gson configurations in three tiers, each calling the tier below and then adding more
 * adapters. Each call returns a new GsonBuilder, so callers may add their own adapters without
 * changing what later calls return.
 */
package com.prisavo.client;

import com.google.gson.GsonBuilder;

public final class GsonFactory {
    public static GsonBuilder createHierarchyGsonBuilder() {
        // Hierarchy adapters also match subclasses, so every implementation of these interfaces
        // goes through one polymorphic codec.
        return createBaseGsonBuilder().registerTypeHierarchyAdapter(ConditionGroup.class, LootEntryTypes.entryCodec()).registerTypeHierarchyAdapter(ResultConsumerFunction.class, Constants.codec()).registerTypeHierarchyAdapter(ItemSource.class, BlockEntityTypes.buildDataType());
    }

    public static GsonBuilder createBaseGsonBuilder() {
        // RangeIntPredicate is registered for its exact type only; the other four types use
        // hierarchy adapters that also cover their subtypes.
        return (new GsonBuilder()).registerTypeAdapter(RangeIntPredicate.class, new RangeTypeAdapter()).registerTypeHierarchyAdapter(Bound.class, FloatProviders.createCodec()).registerTypeHierarchyAdapter(Condition.class, PredicateTypes.codec()).registerTypeHierarchyAdapter(NameLookup.class, NameLookupAdapter.codec()).registerTypeHierarchyAdapter(BossBarStyle.class, new BossBarStyleAdapter());
    }

    public static GsonBuilder createFullGsonBuilder() {
        // The full tier adds pool and table adapters, which can then use the condition, function
        // and source adapters from the lower tiers.
        return createHierarchyGsonBuilder().registerTypeAdapter(LootPool.class, new LootPoolAdapter()).registerTypeAdapter(LootTable.class, new LootTableAdapter());
    }

}
