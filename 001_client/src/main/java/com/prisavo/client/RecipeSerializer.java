package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.Optional;

/**
 * Reads a kind of recipe from its JSON file and moves it over the network. The serializers are
 * registered in Registries.RECIPE_SERIALIZER, whose names the JSON "type" field and the recipe
 * packets carry.
 */
public interface RecipeSerializer {
    RecipeSerializer SHAPED_RECIPE = register("crafting_shaped", new ShapedRecipeSerializer());
    RecipeSerializer SHAPELESS_RECIPE = register("crafting_shapeless", new ShapelessRecipeSerializer());
    RecipeSerializer FIREWORK_ROCKET = register("firework_rocket", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) FireworkRocketRecipe::new));
    RecipeSerializer FIREWORK_STAR = register("firework_star", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) FireworkStarRecipe::new));
    RecipeSerializer ITEM_COMBINE = register("item_combine", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) ItemCombineRecipe::new));
    RecipeSerializer ENCHANTMENT_MERGE = register("enchantment_merge", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) EnchantmentMergeRecipe::new));
    RecipeSerializer COLOR_SPREAD = register("color_spread", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) ColorSpreadRecipe::new));
    RecipeSerializer MAP_ITEM = register("map_item", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) MapItem::new));
    RecipeSerializer SHIELD_DECORATION = register("shield_decoration", new SimpleRecipeSerializer((Function<ResourceLocation, SlotProvider>) ShieldDecorationRecipe::new));
    RecipeSerializer STONECUTTING = register("stonecutting", new SingleItem());

    SlotProvider fromJson(ResourceLocation id, JsonObject json);

    SlotProvider fromNetwork(ResourceLocation id, ExtendedByteBuf buffer);

    void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe);

    static RecipeSerializer register(String name, RecipeSerializer serializer) {
        return (RecipeSerializer) Registries.register(Registries.RECIPE_SERIALIZER, name, serializer);
    }

    /**
     * Reads and moves the single-item recipes (ItemAcceptor, the stonecutter's): group, ingredient,
     * and the result item with its count, in the layout CookingRecipeSerializer reads.
     */
    final class SingleItem implements RecipeCategory {
        @Override
        public ItemAcceptor fromJson(ResourceLocation id, JsonObject root) {
            String group = JsonUtils.getStringOrDefault(root, "group", "");
            JsonElement ingredientRaw = JsonUtils.isArray(root, "ingredient") ? JsonUtils.getJsonArray(root, "ingredient") : JsonUtils.getJsonObject(root, "ingredient");
            Tileset ingredient = Tileset.fromJson(ingredientRaw);
            String item = JsonUtils.getString(root, "result");
            // "count" is a plain key (the code gives none); a missing count makes one item.
            int count = JsonUtils.getIntOrDefault(root, "count", 1);
            ItemStack result = new ItemStack((Item) ((Optional<?>) Registries.ITEMS.getOptional(new ResourceLocation(item))).orElseThrow(() -> new IllegalStateException("Item: " + item + " does not exist")), count);
            return new ItemAcceptor(id, group, ingredient, result);
        }

        @Override
        public ItemAcceptor fromNetwork(ResourceLocation id, ExtendedByteBuf buffer) {
            String group = buffer.readString();
            Tileset ingredient = Tileset.readFrom(buffer);
            ItemStack result = buffer.readItemStack();
            return new ItemAcceptor(id, group, ingredient, result);
        }

        /**
         * Field order must match fromNetwork: group, ingredient, result.
         */
        @Override
        public void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe) {
            BaseDefinition single = (BaseDefinition) recipe;
            buffer.writeString(single.group);
            single.lootItem.writeTo(buffer);
            buffer.writeItemStack(single.result);
        }
    }
}
