/*
 * Holds a single-ingredient recipe with its result item, count, optional group and advancement,
 * and writes them to JSON. serializeRecipeData produces the recipe body, and the getters expose
 * the id, serializer type and advancement data.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class ShapelessRecipe implements RecipeJsonProvider {

    private final ResourceLocation recipeId;

    private final ResourceLocation advancementId;

    private final AdvancementBuilder advancement;

    private final RecipeSerializer type;

    private final String group;

    private final int count;

    private final Tileset ingredient;

    private final Item result;

    @Override
    public void serializeRecipeData(JsonObject json) {
        // An empty group is omitted from the JSON, while a null group would throw here.
        if (!this.group.isEmpty()) {
            json.addProperty("group", this.group);
        }

        json.add("ingredient", this.ingredient.toJson());
        // The result is written as its item registry key string, not as an object.
        json.addProperty("result", Registries.ITEM.getKey(this.result).toString());
        json.addProperty("count", this.count);
    }

    @Override
    public RecipeSerializer getType() {
        return this.type;
    }

    @Override
    public ResourceLocation getRecipeId() {
        return this.recipeId;
    }

    @Nullable
    @Override
    public ResourceLocation getAdvancementId() {
        return this.advancementId;
    }

    @Nullable
    @Override
    public JsonObject getAdvancementJson() {
        // The advancement JSON comes from the stored builder each time this is called.
        return this.advancement.serializeToJson();
    }

    /**
     * All arguments are stored as given, with no checks.
     */
    public ShapelessRecipe(ResourceLocation id, RecipeSerializer type, String group, Tileset ingredient, Item result, int count, AdvancementBuilder advancement, ResourceLocation advancementId) {
        this.recipeId = id;
        this.type = type;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
        this.count = count;
        this.advancement = advancement;
        this.advancementId = advancementId;
    }
}
