/*
 * Writes a recipe to a consumer under an id. By default the id is the item registry key of
 * getBlockType on the value getBuilderInfo returns.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public interface RecipeWriter {
    public void write(Consumer recipeWriter, ResourceLocation save);

    public RecipeWriter withCriterion(String label, CriterionTriggerInstance json);

    public Item getBuilderInfo();

    public RecipeWriter withSave(@Nullable String save);

    default public void writeDefault(Consumer recipeWriter) {
        write(recipeWriter, defaultSave(getBuilderInfo()));
    }

    /**
     * An explicit id equal to the default one throws IllegalStateException, so callers must use
     * writeDefault in that case. For example, a save string that parses to the default id throws.
     */
    default public void writeWithSave(Consumer recipeWriter, String save) {
        final ResourceLocation defaultId = defaultSave(getBuilderInfo());
        final ResourceLocation location = new ResourceLocation(save);
        if (location.equals(defaultId)) {
            throw new IllegalStateException("Recipe " + save + " should remove its 'save' argument as it is equal to default one");
        }
        this.write(recipeWriter, location);
    }

    static ResourceLocation defaultSave(ResultSupplier resultSupplier) {
        return Registries.ITEMS.getKey(resultSupplier.getBlockType());
    }
}
