/*
 * Collects a result item, an output count, an optional group, a list of ingredients and the
 * advancement criteria that unlock the recipe, then emits one ShapedRecipe through write. The
 * ingredient helpers all go through addIngredients, which appends one list entry per unit of
 * count. write first demands at least one criterion from withCriterion.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class ShapelessRecipeBuilder implements RecipeWriter {
    private final AdvancementBuilder advancementBuilder;
    private final int count;
    @Nullable private String group;
    /**
     * Duplicates are kept on purpose: each copy stands for one required unit of that ingredient.
     */
    private final List ingredients = Lists.newArrayList();
    private final Item result;

    @Override
    public ShapelessRecipeBuilder withSave(@Nullable String pGroup) {
        this.group = pGroup;
        return this;
    }

    @Override
    public Item getBuilderInfo() {
        return this.result;
    }

    private void ensureObtainable(ResourceLocation pId) {
        // Throws IllegalStateException when withCriterion was never called before write.
        if (this.advancementBuilder.getCriteria().isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + pId);
        }
    }

    public static ShapelessRecipeBuilder ofOne(ResultSupplier itemStack) {
        return new ShapelessRecipeBuilder(itemStack, 1);
    }

    public ShapelessRecipeBuilder addIngredient(Tileset ingredient) {
        return this.addIngredients(ingredient, 1);
    }

    @Override
    public ShapelessRecipeBuilder withCriterion(String pCriterionName, CriterionTriggerInstance pCriterionTrigger) {
        this.advancementBuilder.addCriterion(pCriterionName, pCriterionTrigger);
        return this;
    }

    public ShapelessRecipeBuilder(ResultSupplier pResult, int pCount) {
        this.advancementBuilder = AdvancementBuilder.create();
        this.result = pResult.getBlockType();
        this.count = pCount;
    }

    public ShapelessRecipeBuilder addItemIngredients(ResultSupplier item, int count) {
        // A count of 0 or less adds nothing; a count of 2 builds two separate Tilesets from the
        // same item.
        for(int i = 0; i < count; i++) {
            this.addIngredient(Tileset.fromItems(item));
        }
        return this;
    }

    public static ShapelessRecipeBuilder of(ResultSupplier item, int count) {
        return new ShapelessRecipeBuilder(item, count);
    }

    public ShapelessRecipeBuilder addIngredients(Tileset ingredient, int count) {
        for(int i = 0; i < count; i++) {
            // The same Tileset reference is appended count times, so addIngredients(x, 3) leaves
            // three entries that all point to x.
            this.ingredients.add(ingredient);
        }

        return this;
    }

    public ShapelessRecipeBuilder addTagIngredient(PickableSet tag) {
        return this.addIngredient(Tileset.fromTag(tag));
    }

    public ShapelessRecipeBuilder addItemIngredient(ResultSupplier item) {
        return this.addItemIngredients(item, 1);
    }

    @Override
    public void write(Consumer pFinishedRecipeConsumer, ResourceLocation pRecipeId) {
        this.ensureObtainable(pRecipeId);
        // This changes the shared advancementBuilder, so every call to write adds the
        // has_the_recipe criterion and parent to it again.
        this.advancementBuilder.parent(new ResourceLocation("recipes/root")).addCriterion("has_the_recipe", RecipeUnlockedTrigger.forRecipe(pRecipeId)).withRequirements(AdvancementBuilder.withRequirement(pRecipeId)).rewards(AdvancementRewards.EMPTY);
        // A null group is written as an empty string. For recipe id ns:foo, the advancement id
        // becomes ns:recipes/<display name of the result's equipment slot>/foo.
        pFinishedRecipeConsumer.accept(new ShapedRecipe(pRecipeId, this.result, this.count, this.group == null ? "" : this.group, this.ingredients, this.advancementBuilder, new ResourceLocation(pRecipeId.getNamespace(), "recipes/" + this.result.getEquipmentSlot().getDisplayName() + "/" + pRecipeId.getPath())));
    }
}
