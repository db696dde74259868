package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One CrossbowKillsTrigger condition: each victim condition needs a victim of its own, and the
 * number of entity kinds killed must fall in the range.
 */
public final class CrossbowKillsCriterion extends AbstractCriterionInstance {
    private final ConditionList[] victims;
    private final IntRange entityTypes;

    public CrossbowKillsCriterion(ConditionList conditions, ConditionList[] victims, IntRange entityTypes) {
        super(CrossbowKillsTrigger.ID, conditions);
        this.victims = victims;
        this.entityTypes = entityTypes;
    }

    /**
     * A victim that met one condition is not counted again for the next.
     */
    public boolean matches(List<LootContext3> victims, int entityTypes) {
        if (this.victims.length > 0) {
            List<LootContext3> left = Lists.newArrayList(victims);
            for (ConditionList condition : this.victims) {
                LootContext3 found = null;
                for (LootContext3 victim : left) {
                    if (condition.test(victim)) {
                        found = victim;
                        break;
                    }
                }
                if (found == null) {
                    return false;
                }
                left.remove(found);
            }
        }
        return this.entityTypes.matches(entityTypes);
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("victims", ConditionList.toJson(this.victims, serializer));
        json.add("entity_types", this.entityTypes.toJson());
        return json;
    }
}
