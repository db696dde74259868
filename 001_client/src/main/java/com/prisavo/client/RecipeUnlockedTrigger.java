/*
 * Advancement trigger under the id recipe_unlocked. parseTrigger turns a JSON object's recipe
 * string into a criterion with the given player conditions, and triggerRecipe hands
 * triggerMatching a predicate that asks each criterion whether it matches the unlocked recipe.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class RecipeUnlockedTrigger extends TriggerRegistry {

    public static final ResourceLocation CRITERION_ID;

    @Override
    public ResourceLocation getId() {
        return CRITERION_ID;
    }

    @Override
    public RecipeUnlockCriterion parseTrigger(JsonObject jsonObject, ConditionList playerPredicate, DeserializationContext conditionsParser) {
        ResourceLocation resourcelocation = new ResourceLocation(JsonUtils.getString(jsonObject, "recipe"));
        return new RecipeUnlockCriterion(playerPredicate, resourcelocation);
    }

    public void triggerRecipe(ServerSidePlayer serverPlayerEntity, SlotProvider recipe) {
        this.triggerMatching(serverPlayerEntity, (Predicate<RecipeUnlockCriterion>) instance -> instance.matches(recipe));
    }

    static {
        CRITERION_ID = new ResourceLocation("recipe_unlocked");
    }

    /**
     * Builds a criterion for a recipe id with an empty condition list, without going through JSON.
     */
    public static RecipeUnlockCriterion forRecipe(ResourceLocation recipeId) {
        return new RecipeUnlockCriterion(ConditionList.EMPTY, recipeId);
    }

}
