package com.prisavo.client;

/**
 * The serializers of the furnace-like recipes, registered by name in
 * Registries.RECIPE_SERIALIZER. Each makes recipes of its own recipe type; a recipe whose JSON
 * leaves out "cookingtime" cooks for AbstractFurnace.COOK_TIME_TOTAL ticks.
 */
public final class CookingSerializers {
    public static final CookingRecipeSerializer SMELTING = register("smelting", new CookingRecipeSerializer((id, group, ingredient, result, experience, cookingTime) -> new CookedRecipe(CookingSerializers.SMELTING, FurnaceFlags.SMELTING, id, group, ingredient, result, experience, cookingTime), AbstractFurnace.COOK_TIME_TOTAL));
    public static final CookingRecipeSerializer BLASTING = register("blasting", new CookingRecipeSerializer((id, group, ingredient, result, experience, cookingTime) -> new CookedRecipe(CookingSerializers.BLASTING, FurnaceFlags.BLAST_FURNACE, id, group, ingredient, result, experience, cookingTime), AbstractFurnace.COOK_TIME_TOTAL));
    public static final CookingRecipeSerializer SMOKING = register("smoking", new CookingRecipeSerializer((id, group, ingredient, result, experience, cookingTime) -> new CookedRecipe(CookingSerializers.SMOKING, FurnaceFlags.SMOKING, id, group, ingredient, result, experience, cookingTime), AbstractFurnace.COOK_TIME_TOTAL));
    public static final CookingRecipeSerializer CAMPFIRE = register("campfire_cooking", new CookingRecipeSerializer((id, group, ingredient, result, experience, cookingTime) -> new CookedRecipe(CookingSerializers.CAMPFIRE, FurnaceFlags.CAMPFIRE, id, group, ingredient, result, experience, cookingTime), AbstractFurnace.COOK_TIME_TOTAL));

    private CookingSerializers() {
    }

    private static CookingRecipeSerializer register(String name, CookingRecipeSerializer serializer) {
        return (CookingRecipeSerializer) RecipeSerializer.register(name, serializer);
    }

    /**
     * A recipe of one of these serializers; it reports the serializer that made it.
     */
    private static final class CookedRecipe extends SmeltingRecipe {
        private final RecipeSerializer serializer;

        CookedRecipe(RecipeSerializer serializer, FurnaceFlags type, ResourceLocation id, String group, Tileset ingredient, ItemStack result, float experience, int cookingTime) {
            super(type, id, group, ingredient, result, experience, cookingTime);
            this.serializer = serializer;
        }

        @Override
        public RecipeSerializer getInventory() {
            return this.serializer;
        }
    }
}
