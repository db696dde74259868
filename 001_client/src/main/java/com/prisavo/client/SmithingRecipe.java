/*
 * Holds the parts of a smithing recipe and writes them as JSON. The base and addition ingredients
 * serialise themselves, and the result is written as an item registry key. The advancement JSON
 * comes from the AdvancementBuilder, and the id, type and advancement id are returned as given.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class SmithingRecipe implements RecipeJsonProvider {
    private final ResourceLocation recipeId;
    private final RecipeSerializer recipeType;
    private final Tileset baseIngredient;
    private final Tileset additionIngredient;
    private final AdvancementBuilder resultFactory;
    private final Item resultItem;
    private final ResourceLocation advancementId;
    public SmithingRecipe(ResourceLocation recipeId, RecipeSerializer recipeType, Tileset baseIngredient, Tileset additionIngredient, Item resultItem, AdvancementBuilder resultFactory, ResourceLocation advancementId) {
        this.recipeId = recipeId;
        this.recipeType = recipeType;
        this.baseIngredient = baseIngredient;
        this.additionIngredient = additionIngredient;
        this.resultItem = resultItem;
        this.resultFactory = resultFactory;
        this.advancementId = advancementId;
    }

    @Override
    public ResourceLocation getRecipeId() { return this.recipeId; }

    @Override
    public void serializeRecipeData(JsonObject json) {
        // Adds the base, addition and result members into the caller's object without clearing
        // anything already in it.
        json.add("base", this.baseIngredient.toJson());
        json.add("addition", this.additionIngredient.toJson());
        JsonObject jsonobject = new JsonObject();
        // The result object holds only an item member set to the item's registry key as a string;
        // no count is written.
        jsonobject.addProperty("item", Registries.ITEM.getKey(this.resultItem).toString());
        json.add("result", jsonobject);
    }

    @Override
    @Nullable
    public JsonObject getAdvancementJson() {
        return this.resultFactory.toJson();
    }

    @Override
    @Nullable
    public ResourceLocation getAdvancementId() { return this.advancementId; }

    @Override
    public RecipeSerializer getType() {
        return this.recipeType;
    }
}
