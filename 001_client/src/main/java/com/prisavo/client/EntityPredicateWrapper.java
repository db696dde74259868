/*
 * Criterion instance that adds an entity condition to the base one: matchesTarget tests a context
 * against it, and toJson writes it under "entity" after the base fields.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class EntityPredicateWrapper extends AbstractCriterionInstance {
    private final ConditionList entityCondition;

    public boolean matchesTarget(LootContext3 entitiesContext) {
        return this.entityCondition.test(entitiesContext);
    }

    public EntityPredicateWrapper(ConditionList compositePredicate, ConditionList compositeEntityPredicate) {
        // Uses TameAnimalTrigger.ID as the criterion id.
        this(TameAnimalTrigger.ID, compositePredicate, compositeEntityPredicate);
    }

    public EntityPredicateWrapper(ResourceLocation id, ConditionList compositePredicate, ConditionList compositeEntityPredicate) {
        super(id, compositePredicate);
        this.entityCondition = compositeEntityPredicate;
    }

    public static EntityPredicateWrapper createEmpty() {
        // Both conditions are ConditionList.EMPTY, while createForEntity keeps the base one empty
        // and wraps only the given predicate.
        return new EntityPredicateWrapper(ConditionList.EMPTY, ConditionList.EMPTY);
    }

    @Override
    public JsonObject toJson(GsonSerializer conditions) {
        JsonObject jsonobject = super.toJson(conditions);
        jsonobject.add("entity", this.entityCondition.toJson(conditions));
        return jsonobject;
    }

    public static EntityPredicateWrapper createForEntity(EntityPredicate predicate) {
        return new EntityPredicateWrapper(ConditionList.EMPTY, ConditionList.fromValue(predicate));
    }
}
