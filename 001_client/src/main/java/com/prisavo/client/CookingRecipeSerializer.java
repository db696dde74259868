/*
 * Converts cooking recipes between SmeltingRecipe objects, network buffers and JSON, and builds
 * every decoded recipe through the ItemEntityFactory given to the constructor. The network form is
 * written and read field by field in one fixed order. The JSON form fills missing keys with
 * defaults, one of which is the constructor's cooking time.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CookingRecipeSerializer implements RecipeSerializer {

    /**
     * Field order here (group, ingredient, result, experience, cooking time) must match the reads
     * in fromNetwork, or every later field would decode from the wrong bytes.
     */
    public void writeCookingRecipe(ExtendedByteBuf buffer, SmeltingRecipe cooking) {
        buffer.writeString(cooking.group);
        cooking.ingredient.writeTo(buffer);
        buffer.writeItemStack(cooking.result);
        buffer.writeFloat(cooking.experience);
        buffer.writeVarInt(cooking.cookingTime);
    }

    @Override
    public void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe) {
        this.writeCookingRecipe(buffer, (SmeltingRecipe) recipe);
    }

    @Override
    public SmeltingRecipe fromNetwork(ResourceLocation recipeId, ExtendedByteBuf buffer) {
        String group = buffer.readString();
        Tileset ingredient = Tileset.readFrom(buffer);
        ItemStack result = buffer.readItemStack();
        float experience = buffer.readFloat();
        int cookingTime = buffer.readVarInt();
        return factory.createItemEntity(recipeId, group, ingredient, result, experience, cookingTime);
    }

    private final ItemEntityFactory factory;
    private final int cookingTime;

    public CookingRecipeSerializer(ItemEntityFactory factory, int defaultCook) {
        this.cookingTime = defaultCook;
        this.factory = factory;
    }

    @Override
    public SmeltingRecipe fromJson(ResourceLocation recipeId, JsonObject root) {
        String string = JsonUtils.getStringOrDefault(root, "group", "");
        // The ingredient may be a JSON array or a single object, and either one goes to
        // Tileset.fromJson.
        JsonElement ingredientRaw = JsonUtils.isArray(root, "ingredient") ? JsonUtils.getJsonArray(root, "ingredient") : JsonUtils.getJsonObject(root, "ingredient");
        Tileset ingredient = Tileset.fromJson(ingredientRaw);
        String item = JsonUtils.getString(root, "result");
        ResourceLocation location = new ResourceLocation(item);
        // An unknown result id throws IllegalStateException naming that id, so a bad recipe fails
        // at load time.
        ItemStack result = new ItemStack((Item) ((java.util.Optional<?>) Registries.ITEMS.getOptional(location)).orElseThrow(() -> new IllegalStateException("Item: " + item + " does not exist")));
        float experience = JsonUtils.getFloatOrDefault(root, "experience", 0.0f);
        // A missing cookingtime key falls back to the constructor's defaultCook, and a missing
        // experience key falls back to 0.
        int cookingTime = JsonUtils.getIntOrDefault(root, "cookingtime", this.cookingTime);
        return factory.createItemEntity(recipeId, string, ingredient, result, experience, cookingTime);
    }
}
