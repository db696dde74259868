package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Fired when a player breaks a bee hive (CriteriaTriggers.hiveDestroyed, from BeehiveBlock),
 * with the hive's state, the tool and the bees that were inside. The callers name no id or JSON
 * keys: the id follows triggerDestroyed on a hive, and the keys name the three values.
 */
public final class HiveDestroyedTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("hive_destroyed");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    /**
     * Without "block" every hive block matches (see EnterBlockTrigger.parseBlock).
     */
    @Override
    public HiveDestroyedCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new HiveDestroyedCriterion(conditions, EnterBlockTrigger.parseBlock(json), ItemPredicate.fromJson(json.get("item")), IntRange.fromJson(json.get("bees")));
    }

    public void triggerDestroyed(ServerSidePlayer player, BlockState state, ItemStack stack, int bees) {
        this.triggerMatching(player, (HiveDestroyedCriterion criterion) -> criterion.matches(state, stack, bees));
    }
}
