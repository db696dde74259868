package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class RecipeUnlockedTrigger extends TriggerRegistry {

    public static final ResourceKey CRITERION_ID;

    @Override
    public ResourceKey getId() {
        return CRITERION_ID;
    }

    @Override
    public RecipeUnlockCriterion parseTrigger(JsonObject jsonObject, ConditionList playerPredicate, DeserializationContext conditionsParser) {
        ResourceKey resourcelocation = new ResourceKey(JsonUtils.getString(jsonObject, "recipe"));
        return new RecipeUnlockCriterion(playerPredicate, resourcelocation);
    }

    public void triggerRecipe(ServerSidePlayer serverPlayerEntity, SlotProvider recipe) {
        this.triggerMatching(serverPlayerEntity, (Predicate<RecipeUnlockCriterion>) instance -> instance.matches(recipe));
    }

    static {
        CRITERION_ID = new ResourceKey("recipe_unlocked");
    }

    public static RecipeUnlockCriterion forRecipe(ResourceKey recipeId) {
        return new RecipeUnlockCriterion(ConditionList.EMPTY, recipeId);
    }

}
