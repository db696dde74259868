/*
 * Recipe output that writes its group, ingredient list and result item as JSON, together with an
 * advancement built elsewhere and that advancement's id.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

public final class ShapedRecipe
        implements RecipeJsonProvider {
    private final ResourceLocation id;
    private final Item result;
    private final int count;
    private final String group;
    private final List<Tileset> ingredients;
    private final AdvancementBuilder advancement;
    /**
     * Returned as the advancement's id by getAdvancementId.
     */
    private final ResourceLocation altId;

    public ShapedRecipe(ResourceLocation id, Item result, int count, String group, List<Tileset> ingredients, AdvancementBuilder advancement, ResourceLocation advancementId) {
        this.id = id;
        this.result = result;
        this.count = count;
        this.group = group;
        this.ingredients = ingredients;
        this.advancement = advancement;
        this.altId = advancementId;
    }

    @Override
    public void serializeRecipeData(JsonObject json) {
        // An empty group is left out of the JSON.
        if (!this.group.isEmpty()) {
            json.addProperty("group", this.group);
        }

        JsonArray jsonarray = new JsonArray();

        for (Tileset ingredient : this.ingredients) {
            // Ingredients keep their list order, and each one writes its own JSON.
            jsonarray.add(ingredient.toJson());
        }

        json.add("ingredients", jsonarray);
        JsonObject jsonobject = new JsonObject();
        // The item is written by its registry key.
        jsonobject.addProperty("item", Registries.ITEM.getKey(this.result).toString());
        // Count is left out when it is 1 or less: a count of 3 writes "count": 3, while a count of
        // 1 writes nothing.
        if (this.count > 1) {
            jsonobject.addProperty("count", this.count);
        }

        json.add("result", jsonobject);
    }

    @Override
    public ResourceLocation getRecipeId() {
        return this.id;
    }

    @Override
    public RecipeSerializer getType() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    @Nullable
    @Override
    public JsonObject getAdvancementJson() {
        // Builds fresh JSON from the advancement builder on each call.
        return this.advancement.serializeToJson();
    }

    @Nullable
    @Override
    public ResourceLocation getAdvancementId() {
        return this.altId;
    }
}
