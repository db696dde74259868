/*
 * Builds one cooking recipe and the advancement that unlocks it. A factory fixes the serializer,
 * withCriterion must add at least one unlock condition, and withSave may set the group. write then
 * completes the advancement and hands a CookingRecipe to the consumer.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class RecipeBuilder implements RecipeWriter {
	private final Tileset ingredient;
	private final Item result;
	/**
	 * Criteria from withCriterion and the criterion that write adds all go into this one builder.
	 */
	private final AdvancementBuilder advancement = AdvancementBuilder.builder();
	private final float experience;
	private final int cookingTime;
	private final CookingRecipeSerializer serializer;

	@Nullable
	private String group;

	/**
	 * Takes result before ingredient, the reverse of create's parameter order.
	 */
	private RecipeBuilder(ResultSupplier result, Tileset ingredient, float experience, int cookingTime,
			CookingRecipeSerializer serializer) {
		this.result = result.getBlockType();
		this.ingredient = ingredient;
		this.experience = experience;
		this.cookingTime = cookingTime;
		this.serializer = serializer;
	}

	public static RecipeBuilder create(Tileset tileset, ResultSupplier result, float experience, int cookingTime,
			CookingRecipeSerializer serializer) {
		return new RecipeBuilder(result, tileset, experience, cookingTime, serializer);
	}

	/**
	 * Each named factory differs only in its serializer: goalBuilder uses blasting,
	 * campfireBuilder campfire, rareBuilder smoking and builder smelting.
	 */
	public static RecipeBuilder goalBuilder(Tileset tileset, ResultSupplier result, float experience,
			int cookingTime) {
		return create(tileset, result, experience, cookingTime, CookingSerializers.BLASTING);
	}

	public static RecipeBuilder campfireBuilder(Tileset tileset, ResultSupplier result, float experience,
			int cookingTime) {
		return create(tileset, result, experience, cookingTime, CookingSerializers.CAMPFIRE);
	}

	public static RecipeBuilder rareBuilder(Tileset tileset, ResultSupplier result, float experience, int cookingTime) {
		return create(tileset, result, experience, cookingTime, CookingSerializers.SMOKING);
	}

	public static RecipeBuilder builder(Tileset tileset, ResultSupplier result, float experience, int cookingTime) {
		return create(tileset, result, experience, cookingTime, CookingSerializers.SMELTING);
	}

	@Override
	public RecipeBuilder withCriterion(String name, CriterionTriggerInstance criterion) {
		advancement.addCriterion(name, criterion);
		return this;
	}

	@Override
	public RecipeBuilder withSave(@Nullable String group) {
		this.group = group;
		return this;
	}

	@Override
	public Item getBuilderInfo() {
		return result;
	}

	@Override
	public void write(Consumer recipe, ResourceLocation id) {
		// Runs before has_the_recipe is added, so it sees only the criteria added through
		// withCriterion.
		checkObtainable(id);
		advancement.parent(new ResourceLocation("recipes/root"))
				.addCriterion("has_the_recipe", RecipeUnlockedTrigger.forRecipe(id))
				.withRequirements(AdvancementRequirements.withRequirement(id)).withRewards(AdvancementRewards.EMPTY);
		// A null group becomes an empty string. The advancement id keeps the recipe's namespace
		// and uses recipes/<slot display name>/<path>, so id example:iron_ingot with slot name
		// misc gives example:recipes/misc/iron_ingot.
		recipe.accept(new CookingRecipe(id, group == null ? "" : group, ingredient, result, experience, cookingTime,
				advancement, new ResourceLocation(id.getNamespace(),
						"recipes/" + result.getEquipmentSlot().getDisplayName() + "/" + id.getPath()),
				serializer));
	}

	/**
	 * Throws IllegalStateException when no criterion was added.
	 */
	private void checkObtainable(ResourceLocation id) {
		if (advancement.getCriteria().isEmpty())
			throw new IllegalStateException("No way of obtaining recipe " + id);
	}
}
