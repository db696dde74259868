package com.prisavo.client;

/**
 * The recipe unlock a recipe builder (RecipeBuilder) adds to its advancement, under the name it
 * calls it by: AdvancementBuilder.withRequirement, a builder whose requirement is the recipe.
 */
public final class AdvancementRequirements {
    private AdvancementRequirements() {
    }

    public static AdvancementBuilder withRequirement(ResourceLocation recipe) {
        return AdvancementBuilder.withRequirement(recipe);
    }
}
