package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Function;

/**
 * Reads a kind of recipe from its JSON file and moves it over the network. The serializers are
 * registered in Registries.RECIPE_SERIALIZER, whose names the JSON "type" field and the recipe
 * packets carry.
 */
public interface RecipeSerializer {
    RecipeSerializer SHAPED_RECIPE = register("crafting_shaped", new ShapedRecipeSerializer2());
    RecipeSerializer SHAPELESS_RECIPE = register("crafting_shapeless", new ShapelessRecipeSerializer());
    RecipeSerializer FIREWORK_ROCKET = register("firework_rocket", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) FireworkRocketRecipe::new));
    RecipeSerializer FIREWORK_STAR = register("firework_star", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) FireworkStarRecipe::new));
    RecipeSerializer DEFAULT = register("item_combine", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) ItemCombineRecipe::new));
    RecipeSerializer INSTANCE = register("enchantment_merge", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) EnchantmentMergeRecipe::new));
    RecipeSerializer MISC = register("color_spread", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) ColorSpreadRecipe::new));
    RecipeSerializer EMPTY = register("map_item", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) MapItem::new));
    RecipeSerializer SHIELD_DECORATION = register("shield_decoration", new FunctionSerializer2((Function<ResourceLocation, SlotProvider>) ShieldDecorationRecipe::new));

    SlotProvider fromJson(ResourceLocation id, JsonObject json);

    SlotProvider fromNetwork(ResourceLocation id, ExtendedByteBuf buffer);

    void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe);

    static RecipeSerializer register(String name, RecipeSerializer serializer) {
        return (RecipeSerializer) Registries.register(Registries.RECIPE_SERIALIZER, name, serializer);
    }
}
