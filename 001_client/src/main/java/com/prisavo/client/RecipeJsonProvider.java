/*
 * Contract for a recipe that writes itself as JSON, with its id, its serializer and an optional
 * advancement.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public interface RecipeJsonProvider {
    void serializeRecipeData(JsonObject jsonObject);

    @Nullable
    ResourceLocation getAdvancementId();

    ResourceLocation getRecipeId();

    RecipeSerializer getType();

    /**
     * The "type" entry, taken from the serializer's registry key, is written before
     * serializeRecipeData adds the rest.
     */
    default JsonObject toJson() {
        JsonObject jsonObject;
        (jsonObject = new JsonObject()).addProperty("type", Registries.RECIPE_SERIALIZER.getKey(getType()).toString());
        serializeRecipeData(jsonObject);
        return jsonObject;
    }

    @Nullable
    JsonObject getAdvancementJson();
}
