package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Fired with the entities one crossbow shot killed (CriteriaTriggers.crossbowKills). The callers
 * name no id or JSON keys: the id follows that name, "victims" lists one entity condition per
 * victim wanted, and "entity_types" bounds how many kinds of entity were killed.
 */
public final class CrossbowKillsTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("crossbow_kills");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public CrossbowKillsCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new CrossbowKillsCriterion(conditions, ConditionList.fromJsonArray(json, "victims", context), IntRange.fromJson(json.get("entity_types")));
    }

    public void trigger(ServerSidePlayer player, Collection victims) {
        List<LootContext3> contexts = Lists.newArrayList();
        Set<EntityType> types = Sets.newHashSet();
        for (Object victim : victims) {
            Entity entity = (Entity) victim;
            types.add(entity.getType());
            contexts.add(EntityPredicate.createContext(player, entity));
        }
        this.triggerMatching(player, (CrossbowKillsCriterion criterion) -> criterion.matches(contexts, types.size()));
    }
}
