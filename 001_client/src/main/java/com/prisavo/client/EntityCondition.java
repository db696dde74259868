/*
 * A criterion instance that tests a ConditionList of entity conditions against a loot context. It
 * writes that list under the "entity" key on top of the base JSON. The base class keeps the player
 * predicate.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class EntityCondition extends AbstractCriterionInstance {
    private final ConditionList entityCondition;

    // ----------------------------------------------------------
    // Default logic.
    // ----------------------------------------------------------

    public boolean matches(LootContext3 context) {
        // Delegates entirely to the entity list; the player predicate given to the base is not
        // consulted here.
        return this.entityCondition.test(context);
    }

    @Override
    public JsonObject toJson(GsonSerializer predicateSerializer) {
        // The base object is built first, so "entity" is added alongside whatever the base writes.
        JsonObject jsonElement = super.toJson(predicateSerializer);
        jsonElement.add("entity", this.entityCondition.toJson(predicateSerializer));
        return jsonElement;
    }

    // ----------------------------------------------------------
    // Instances.
    // ----------------------------------------------------------

    public static EntityCondition forEntity(EntityPredicateBuilder builder) {
        // The player predicate is ConditionList.EMPTY, so only the entity predicate from the
        // builder constrains the result.
        return new EntityCondition(ConditionList.EMPTY, ConditionList.fromValue(builder.build()));
    }

    // ----------------------------------------------------------
    // Construction.
    // ----------------------------------------------------------

    public EntityCondition(ConditionList playerPredicate, ConditionList entityCondition) {
        super(LootContext.ENTITY, playerPredicate);
        this.entityCondition = entityCondition;
    }
}
