package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * One BreedAnimalsTrigger condition. The two parent conditions may match the parents either way
 * round, since which parent started the breeding is chance.
 */
public final class BreedAnimalsCriterion extends AbstractCriterionInstance {
    private final ConditionList animal;
    private final ConditionList mate;
    private final ConditionList child;

    public BreedAnimalsCriterion(ConditionList conditions, ConditionList animal, ConditionList mate, ConditionList child) {
        super(BreedAnimalsTrigger.ID, conditions);
        this.animal = animal;
        this.mate = mate;
        this.child = child;
    }

    public boolean matches(LootContext3 animal, LootContext3 mate, LootContext3 child) {
        if (!this.child.test(child)) {
            return false;
        }
        return (this.animal.test(animal) && this.mate.test(mate)) || (this.animal.test(mate) && this.mate.test(animal));
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("animal", this.animal.toJson(serializer));
        json.add("mate", this.mate.toJson(serializer));
        json.add("child", this.child.toJson(serializer));
        return json;
    }
}
