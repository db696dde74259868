package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;

import javax.annotation.Nullable;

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

    /**
     * The rewards read back from the JSON serializeToJson writes; a missing or null element gives
     * no rewards.
     */
    public static AdvancementRewards fromJson(@Nullable JsonElement element)
    {
        if (element == null || element.isJsonNull())
        {
            return EMPTY;
        }
        JsonObject json = JsonUtils.convertToJsonObject(element, "rewards");
        int experience = JsonUtils.getInt(json, "experience", 0);
        ResourceLocation[] loot = idsFromJson(json, "loot");
        ResourceLocation[] recipes = idsFromJson(json, "recipes");
        String function = JsonUtils.getString(json, "function", null);
        return new AdvancementRewards(experience, loot, recipes, function == null ? LazyHolder.EMPTY : new LazyHolder(new ResourceLocation(function)));
    }

    private static ResourceLocation[] idsFromJson(JsonObject json, String key)
    {
        JsonArray array = JsonUtils.getAsJsonArray(json, key, new JsonArray());
        ResourceLocation[] ids = new ResourceLocation[array.size()];
        for (int i = 0; i < ids.length; ++i)
        {
            ids[i] = new ResourceLocation(JsonUtils.convertToString(array.get(i), key + "[" + i + "]"));
        }
        return ids;
    }

    public String toString()
    {
        return "AdvancementRewards{experience=" + this.experience + ", loot=" + Arrays.toString(this.loot) + ", recipes=" + Arrays.toString(this.recipes) + ", function=" + this.function + "}";
    }
}
