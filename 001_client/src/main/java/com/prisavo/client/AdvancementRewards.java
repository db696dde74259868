package com.prisavo.client;

import java.util.Arrays;

/**
 * What completing an advancement gives: experience, loot tables to roll, recipes to unlock and a
 * function to run.
 */
public final class AdvancementRewards
{
    public static final AdvancementRewards EMPTY = new AdvancementRewards(0, new ResourceLocation[0], new ResourceLocation[0], LazyHolder.EMPTY);
    private final int experience;
    private final ResourceLocation[] loot;
    private final ResourceLocation[] recipes;
    private final LazyHolder function;

    public AdvancementRewards(int experience, ResourceLocation[] loot, ResourceLocation[] recipes, LazyHolder function)
    {
        this.experience = experience;
        this.loot = loot;
        this.recipes = recipes;
        this.function = function;
    }

    /**
     * Unlocks the one recipe.
     */
    public static AdvancementRewards recipe(ResourceLocation recipe)
    {
        return AdvancementBuilder.withRequirement(recipe).build();
    }

    public String toString()
    {
        return "AdvancementRewards{experience=" + this.experience + ", loot=" + Arrays.toString(this.loot) + ", recipes=" + Arrays.toString(this.recipes) + ", function=" + this.function + "}";
    }
}
