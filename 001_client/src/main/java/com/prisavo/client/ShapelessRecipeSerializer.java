package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Serializer of the shapeless crafting recipes (CraftingRecipe): a group, the ingredients in any
 * order, and the result.
 */
public final class ShapelessRecipeSerializer implements RecipeSerializer {

    /**
     * Empty ingredients are dropped; a recipe left with none is refused.
     */
    @Override
    public CraftingRecipe fromJson(ResourceLocation id, JsonObject json) {
        String group = JsonUtils.getStringOr(json, "group", "");
        NonNullList ingredients = NonNullList.create();
        for (JsonElement element : JsonUtils.getArray(json, "ingredients")) {
            Tileset ingredient = Tileset.fromJson(element);
            if (!ingredient.isEmpty()) {
                ingredients.add(ingredient);
            }
        }
        if (ingredients.isEmpty()) {
            throw new JsonParseException("No ingredients for shapeless recipe " + id);
        }
        ItemStack result = ShapedRecipe2.resultFromJson(JsonUtils.getObject(json, "result"));
        return new CraftingRecipe(id, group, result, ingredients);
    }

    /**
     * Wire order is group, ingredient count, ingredients, result, as toNetwork writes them.
     */
    @Override
    public CraftingRecipe fromNetwork(ResourceLocation id, ExtendedByteBuf buffer) {
        String group = buffer.readString();
        int count = buffer.readVarInt();
        NonNullList ingredients = NonNullList.filled(count, Tileset.EMPTY);
        for (int i = 0; i < count; ++i) {
            ingredients.set(i, Tileset.fromNetwork(buffer));
        }
        ItemStack result = buffer.readItemStack();
        return new CraftingRecipe(id, group, result, ingredients);
    }

    @Override
    public void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe) {
        CraftingRecipe crafting = (CraftingRecipe) recipe;
        buffer.writeString(crafting.recipeId);
        buffer.writeVarInt(crafting.ingredients.size());
        for (Object ingredient : crafting.ingredients) {
            ((Tileset) ingredient).writeTo(buffer);
        }
        buffer.writeItemStack(crafting.result);
    }
}
