package com.prisavo.client;

/**
 * The kind of recipe a recipe builder writes, as the serializer its written recipe names
 * (AdvancementRecipeBuilder hands it on as the recipe's type).
 */
public interface RecipeCategory extends RecipeSerializer {
    /**
     * The single-ingredient kind (ingredient, result, count), whose layout RecipeSerializer.SingleItem
     * reads.
     */
    RecipeCategory DEFAULT = (RecipeCategory) RecipeSerializer.STONECUTTING;
}
