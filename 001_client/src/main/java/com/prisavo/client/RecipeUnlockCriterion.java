/*
 * Criterion for the recipe-unlocked trigger that holds one recipe id; it adds the id as a "recipe"
 * string to the base JSON and matches a SlotProvider whose getNetwork value equals that id.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class RecipeUnlockCriterion extends AbstractCriterionInstance {
    private final ResourceLocation recipe;

    public RecipeUnlockCriterion(ConditionList ePredicate, ResourceLocation recipe) {
        super(RecipeUnlockedTrigger.CRITERION_ID, ePredicate);
        this.recipe = recipe;
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.addProperty("recipe", recipe.toString());
        return json;
    }

    public boolean matches(SlotProvider r) {
        return recipe.equals(r.getNetwork());
    }
}
