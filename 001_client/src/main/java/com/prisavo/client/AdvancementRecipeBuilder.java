/*
 * Collects unlock criteria and an optional group for one recipe. On write it adds a
 * recipe-unlocked criterion and a recipe reward to the advancement, then hands a ShapelessRecipe
 * to the consumer. At least one criterion must be added through withCriterion before write, or
 * checkCriteria throws. The serializer field holds the Item taken from the supplier's
 * getBlockType, and its equipment slot name also appears in the advancement path.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class AdvancementRecipeBuilder implements RecipeWriter {

  private final RecipeCategory category;

  private final Item serializer;

  /**
   * Shared by withCriterion and write, so every criterion added earlier ends up in the advancement
   * that write builds.
   */
  private final AdvancementBuilder advancementBuilder = AdvancementBuilder.create();

  private final Tileset result;

  private final int count;

  @Nullable
  private String group;

  public AdvancementRecipeBuilder(final RecipeCategory crafting, final Tileset result, final ResultSupplier recipeSerializer, final int num) {
    category = crafting;
    serializer = recipeSerializer.getBlockType();
    this.result = result;
    count = num;
  }

  public static AdvancementRecipeBuilder create(final Tileset result, final ResultSupplier recipeSerializer) {
    return new AdvancementRecipeBuilder(RecipeCategory.DEFAULT, result, recipeSerializer, 1);
  }

  @Override
  public AdvancementRecipeBuilder withSave(@Nullable final String group) {
    this.group = group;
    return this;
  }

  @Override
  public AdvancementRecipeBuilder withCriterion(final String name, final CriterionTriggerInstance criterion) {
    advancementBuilder.addCriterion(name, criterion);
    return this;
  }

  @Override
  public void write(final Consumer consumer, final ResourceLocation id) {
    checkCriteria(id);
    // Runs after checkCriteria, so the unlock criterion added here cannot satisfy the emptiness
    // check on its own.
    advancementBuilder.parent(new ResourceLocation("recipes/root")).addCriterion("has_the_recipe", RecipeUnlockedTrigger.forRecipe(id)).rewards(AdvancementRewards.recipe(id)).requirements(RequirementsStrategy.DEFAULT);
    // A null group is written as an empty string. The advancement id is namespace:recipes/<slot
    // display name>/<recipe path>; for example, id mod:stick with a slot named main gives
    // mod:recipes/main/stick.
    consumer.accept(new ShapelessRecipe(id, category, group == null ? "" : group, result, serializer, count, advancementBuilder, new ResourceLocation(id.getNamespace(), "recipes/" + serializer.getEquipmentSlot().getDisplayName() + "/" + id.getPath())));
  }

  @Override
  public Item getBuilderInfo() {
    return serializer;
  }

  /**
   * Same as create, but with an explicit result count instead of 1.
   */
  public static AdvancementRecipeBuilder createWithCount(final Tileset result, final ResultSupplier recipeSerializer, final int count) {
    return new AdvancementRecipeBuilder(RecipeCategory.DEFAULT, result, recipeSerializer, count);
  }

  private void checkCriteria(final ResourceLocation recipe) {
    if (advancementBuilder.getCriteria().isEmpty()) {
      throw new IllegalStateException("No way of obtaining recipe " + recipe);
    }
  }
}
