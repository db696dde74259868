/*
 * Holds the parts of a shaped recipe and writes them to JSON: an optional group, the pattern rows,
 * a key object and a result. The advancement id is returned as stored, and the advancement JSON is
 * built by the stored builder. getType reports the shaped recipe serializer.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class ShapedRecipeJson implements RecipeJsonProvider {
    private final ResourceLocation recipeId;
    private final int count;
    private final Map keys;
    private final ResourceLocation advancementId;
    private final Item resultItem;
    private final AdvancementBuilder advancement;
    private final String group;
    private final List pattern;
    
    @Nullable
    @Override
    public ResourceLocation getAdvancementId() {
        return this.advancementId;
    }
    
    @Nullable
    @Override
    public JsonObject getAdvancementJson() {
        return this.advancement.toJson();
    }
    
    public ShapedRecipeJson(final ResourceLocation recipeId, final Item resultItem, final int count, final String group, final List strings, final Map map2, final AdvancementBuilder builder, final ResourceLocation advId) {
        super();
        this.recipeId = recipeId;
        this.resultItem = resultItem;
        this.count = count;
        this.group = group;
        this.pattern = strings;
        this.keys = map2;
        this.advancement = builder;
        this.advancementId = advId;
    }
    
    @Override
    public void serializeRecipeData(final JsonObject json) {
        // An empty group is left out of the JSON; a null group would throw a NullPointerException
        // here.
        if (!this.group.isEmpty()) {
            json.addProperty("group", this.group);
        }
        final JsonArray jsonArray = new JsonArray();
        for (final Object pat : this.pattern) {
            // Each pattern row must be a String, or the cast fails.
            jsonArray.add((String)pat);
        }
        json.add("pattern", jsonArray);
        final JsonObject jsonObject = new JsonObject();
        for (final Object keyEntry : this.keys.entrySet()) {
            final Map.Entry entry = (Map.Entry)keyEntry;
            // Each key is turned into its string form with String.valueOf, so a Character key 'X'
            // becomes "X"; each value must be a Tileset.
            jsonObject.add(String.valueOf(entry.getKey()), ((Tileset)entry.getValue()).toJson());
        }
        json.add("key", jsonObject);
        final JsonObject jsonObject2 = new JsonObject();
        // The result item is written as its registry key in string form.
        jsonObject2.addProperty("item", Registries.ITEM.getKey(this.resultItem).toString());
        // The count is written only when above 1, so a count of 4 adds "count": 4, and a count of
        // 1 leaves only the item id.
        if (this.count > 1) {
            jsonObject2.addProperty("count", (Number)this.count);
        }
        json.add("result", jsonObject2);
    }
    
    @Override
    public RecipeSerializer getType() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
    
    @Override
    public ResourceLocation getRecipeId() {
        return this.recipeId;
    }
}
