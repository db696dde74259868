/*
 * A criterion instance that pairs a location predicate with an item predicate. canInsert tests a
 * block position and item stack against both, and toJson writes both under fixed keys.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class LocationItemCheck extends AbstractCriterionInstance {
    private final LocationPredicate location;
    private final ItemPredicate item;

    public static LocationItemCheck create(LocationPredicateBuilder location, PlacementBuilder item) {
        // Builds both predicates, uses an empty condition list and keeps the default
        // item-used-on-block id.
        return new LocationItemCheck(ConditionList.EMPTY, location.build(), item.build());
    }

    public boolean canInsert(BlockState block, ServerLevel level, BlockPos pos, ItemStack item) {
        // Tests the block's centre, e.g. pos (3, 64, -2) is checked at (3.5, 64.5, -1.5). The item
        // is matched only after the location passes.
        if (!location.matches(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5)) return false;
        return this.item.matches(item);
    }

    public LocationItemCheck(ConditionList conditions, LocationPredicate location, ItemPredicate item) {
        // Default id is ItemUsedOnBlockTrigger.ITEM_USED_ON_BLOCK.
        this(ItemUsedOnBlockTrigger.ITEM_USED_ON_BLOCK, conditions, location, item);
    }

    /**
     * For a trigger of the same shape under another id, such as the placed-block trigger.
     */
    public LocationItemCheck(ResourceLocation id, ConditionList conditions, LocationPredicate location, ItemPredicate item) {
        super(id, conditions);
        this.location = location;
        this.item = item;
    }

    @Override
    public JsonObject toJson(GsonSerializer ctx) {
        JsonObject json = super.toJson(ctx);
        // Adds "location" and "item" to the JSON from the base class.
        json.add("location", this.location.toJson());
        json.add("item", this.item.toJson());
        return json;
    }
}
