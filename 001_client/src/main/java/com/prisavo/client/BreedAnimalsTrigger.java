package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Fired when a player's animals breed (CriteriaTriggers.animalsBred): the two parents and the
 * child, each tested as an entity. The callers name no id or JSON keys: the id follows the
 * Stat.ANIMALS_BRED they award beside it, and the keys are the roles the trigger is fired with.
 */
public final class BreedAnimalsTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("animals_bred");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public BreedAnimalsCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new BreedAnimalsCriterion(conditions, ConditionList.fromJson(json, "animal", context), ConditionList.fromJson(json, "mate", context), ConditionList.fromJson(json, "child", context));
    }

    public void trigger(ServerSidePlayer player, Entity animal, Entity mate, Entity child) {
        LootContext3 animalContext = EntityPredicate.createContext(player, animal);
        LootContext3 mateContext = EntityPredicate.createContext(player, mate);
        LootContext3 childContext = EntityPredicate.createContext(player, child);
        this.triggerMatching(player, (BreedAnimalsCriterion criterion) -> criterion.matches(animalContext, mateContext, childContext));
    }
}
