package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion of a KillingBlowCriterion: the killed entity must pass the entity conditions and the
 * killing blow's damage source the source predicate.
 */
public final class KillTrigger extends AbstractCriterionInstance {
    private final ConditionList entityCondition;
    private final EntityFlags killingBlow;

    public KillTrigger(ResourceLocation id, ConditionList playerCondition, ConditionList entityCondition, EntityFlags killingBlow) {
        super(id, playerCondition);
        this.entityCondition = entityCondition;
        this.killingBlow = killingBlow;
    }

    public boolean matches(ServerSidePlayer player, LootContext3 context, DamageSource source) {
        return this.killingBlow.matches(player, source) && this.entityCondition.test(context);
    }

    /**
     * Adds "entity" and "killing_blow", the keys KillingBlowCriterion reads, to the base JSON.
     */
    @Override
    public JsonObject toJson(GsonSerializer conditions) {
        JsonObject jsonobject = super.toJson(conditions);
        jsonobject.add("entity", this.entityCondition.toJson(conditions));
        jsonobject.add("killing_blow", this.killingBlow.serialize());
        return jsonobject;
    }
}
