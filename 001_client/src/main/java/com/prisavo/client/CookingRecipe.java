/*
 * Holds the data for one cooking recipe and writes it out as recipe JSON. serializeRecipeData
 * fills the recipe body, while the id, serializer and advancement getters supply the rest. All
 * fields are set once in the constructor.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * A container class that stores the cooking recipe
 */
public final class CookingRecipe implements RecipeJsonProvider {
	private final ResourceLocation recipeId;
	private final String group;
	private final Tileset ingredient;
	private final Item resultId;
	private final float experience;
	private final int cookingTime;
	private final AdvancementBuilder advancement;
	private final ResourceLocation advancementId;
	private final RecipeSerializer serializer;

	@Override
	public void serializeRecipeData(JsonObject json) {
		// An empty group is left out of the JSON entirely instead of being written as an empty
		// string.
		if (!this.group.isEmpty()) {
			json.addProperty("group", this.group);
		}

		json.add("ingredient", this.ingredient.toJson());
		// The result is written as the string form of the item's key in Registries.ITEM, so the
		// item needs a registry key.
		json.addProperty("result", Registries.ITEM.getKey(this.resultId).toString());
		json.addProperty("experience", this.experience);
		// The JSON key is spelled cookingtime, all lowercase, unlike the field name.
		json.addProperty("cookingtime", this.cookingTime);
	}

	@Override
	public ResourceLocation getRecipeId() {
		return this.recipeId;
	}

	@Override
	@Nullable
	public ResourceLocation getAdvancementId() {
		return this.advancementId;
	}

	@Override
	public RecipeSerializer getType() {
		return this.serializer;
	}

	@Override
	@Nullable
	public JsonObject getAdvancementJson() {
		// Builds new JSON from the advancement builder on every call; the advancement field is
		// dereferenced directly.
		return this.advancement.toJson();
	}

	public CookingRecipe(ResourceLocation recipeId, String group, Tileset ingredient, Item resultId,
			float experience, int cookingTime, AdvancementBuilder advancement, ResourceLocation advancementId,
			RecipeSerializer serializer) {
		this.recipeId = recipeId;
		this.group = group;
		this.ingredient = ingredient;
		this.resultId = resultId;
		this.experience = experience;
		this.cookingTime = cookingTime;
		this.advancement = advancement;
		this.advancementId = advancementId;
		this.serializer = serializer;
	}
}
