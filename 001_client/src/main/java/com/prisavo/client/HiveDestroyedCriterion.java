package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * One HiveDestroyedTrigger condition: the hive block (any when null), the tool, and the range of
 * bees inside.
 */
public final class HiveDestroyedCriterion extends AbstractCriterionInstance {
    @Nullable
    private final CustomBlock block;
    private final ItemPredicate item;
    private final IntRange bees;

    public HiveDestroyedCriterion(ConditionList conditions, @Nullable CustomBlock block, ItemPredicate item, IntRange bees) {
        super(HiveDestroyedTrigger.ID, conditions);
        this.block = block;
        this.item = item;
        this.bees = bees;
    }

    public boolean matches(BlockState state, ItemStack stack, int bees) {
        return (this.block == null || state.is(this.block)) && this.item.matches(stack) && this.bees.matches(bees);
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        if (this.block != null) {
            json.addProperty("block", Registries.BLOCK.getKey(this.block).toString());
        }
        json.add("item", this.item.toJson());
        json.add("bees", this.bees.toJson());
        return json;
    }
}
