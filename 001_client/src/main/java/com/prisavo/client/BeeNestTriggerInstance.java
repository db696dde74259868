/*
 * Holds the conditions of a bee-nest criterion, writes them to JSON and tests a block state, item
 * stack and bee count against them.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * Criterion instance matching a block, an item and a number of bees inside.
 */
public final class BeeNestTriggerInstance extends AbstractCriterionInstance {
    @Nullable
    private final CustomBlock block;
    private final ItemPredicate item;
    private final IntRange numBeesInside;

    /**
     * Builds the item predicate from the builder and uses an empty condition list.
     */
    public static BeeNestTriggerInstance create(CustomBlock pBlock, PlacementBuilder pItemPredicate, IntRange pNumBeesinside) {
        return new BeeNestTriggerInstance(ConditionList.EMPTY, pBlock, pItemPredicate.build(), pNumBeesinside);
    }

    @Override
    public JsonObject toJson(GsonSerializer gsonSerializer) {
        JsonObject jsonObject = super.toJson(gsonSerializer);
        // A null block means any block matches, so the key is left out of the JSON.
        if (this.block != null) {
            jsonObject.addProperty("block", Registries.BLOCK.getKey(this.block).toString());
        }

        jsonObject.add("item", this.item.serializeToJson());
        jsonObject.add("num_bees_inside", this.numBeesInside.toJson());
        return jsonObject;
    }

    public BeeNestTriggerInstance(ConditionList composite, @Nullable CustomBlock block, ItemPredicate item, IntRange bees) {
        super(TriggerKeys.BEE_NEST_INSIDE, composite);
        this.block = block;
        this.item = item;
        this.numBeesInside = bees;
    }

    public boolean matches(BlockState pBlock, ItemStack pItem, int pNumBees) {
        // Checks run in the order block, item, bee count, and the first mismatch returns false; a
        // null block skips the block check.
        if (this.block != null && !pBlock.isBehaviour(this.block)) {
            return false;
        } else if (!this.item.test(pItem)) {
            return false;
        } else {
            return this.numBeesInside.matches(pNumBees);
        }
    }
}
