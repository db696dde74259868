/*
 * Condition that bundles an optional block, a block-state property predicate, a location predicate
 * and an item predicate. matches tests a block state at a position in a server level together with
 * an item stack against all four. toJson writes the same four parts next to whatever the parent
 * class serialises.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class ContextualCondition extends AbstractCriterionInstance {

    private final StatePropertiesPredicate state;
    private final LocationPredicate location;
    private final CustomBlock block;
    private final ItemPredicate item;

    public ContextualCondition(ConditionList parent, @Nullable CustomBlock block, StatePropertiesPredicate state, LocationPredicate location, ItemPredicate item) {
        super(Criteria.ID, parent);
        this.block = block;
        this.state = state;
        this.location = location;
        this.item = item;
    }

    /**
     * Checks run in order and stop at the first failure: block, then state properties, then
     * location from the block coordinates, then the item. A null block skips only the first check.
     */
    public boolean matches(BlockState blockState, BlockPos pos, ServerLevel level, ItemStack drops) {
        if (this.block != null && !blockState.is(this.block)) {
            return false;
        } else if (!this.state.test(blockState)) {
            return false;
        } else if (!this.location.matches(level, pos.getX(), pos.getY(), pos.getZ())) {
            return false;
        } else {
            return this.item.matches(drops);
        }
    }

    public static ContextualCondition forBlock(CustomBlock block) {
        // Only the block constrains the result; the state, location and item parts use the ANY or
        // EMPTY predicates.
        return new ContextualCondition(ConditionList.EMPTY, block, StatePropertiesPredicate.ANY, LocationPredicate.EMPTY, ItemPredicate.ANY);
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject jsonobject = super.toJson(context);

        // The "block" key is left out entirely when no block is set, rather than being written as
        // null.
        if (this.block != null) {
            jsonobject.addProperty("block", Registries.BLOCK.getKey(this.block).toString());
        }

        jsonobject.add("state", this.state.toJson());
        jsonobject.add("location", this.location.toJson());
        jsonobject.add("item", this.item.toJson());
        return jsonobject;
    }
}
