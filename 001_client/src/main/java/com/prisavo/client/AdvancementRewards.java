package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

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

    /**
     * The rewards as JSON; only the parts that give something are written.
     */
    public JsonElement serializeToJson()
    {
        if (this == EMPTY)
        {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        if (this.experience != 0)
        {
            json.addProperty("experience", this.experience);
        }
        if (this.loot.length > 0)
        {
            JsonArray array = new JsonArray();
            for (ResourceLocation id : this.loot)
            {
                array.add(id.toString());
            }
            json.add("loot", array);
        }
        if (this.recipes.length > 0)
        {
            JsonArray array = new JsonArray();
            for (ResourceLocation id : this.recipes)
            {
                array.add(id.toString());
            }
            json.add("recipes", array);
        }
        if (this.function.getSource() != null)
        {
            json.addProperty("function", this.function.getSource().toString());
        }
        return json;
    }

    public String toString()
    {
        return "AdvancementRewards{experience=" + this.experience + ", loot=" + Arrays.toString(this.loot) + ", recipes=" + Arrays.toString(this.recipes) + ", function=" + this.function + "}";
    }
}
