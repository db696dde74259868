/*
 * Immutable holder for the five parts of a recipe.
 */
package com.prisavo.client;

public final class RecipeComponents {
    public final RecipePattern pattern;
    public final RecipeResult result;
    public final ConfigEntry2 tool;
    public final LabeledValue output;
    public final RecipeShape shape;

    /**
     * Parameter order differs from field order: shape comes third, before tool and output.
     */
    public RecipeComponents(RecipePattern pattern, RecipeResult result, RecipeShape shape, ConfigEntry2 tool, LabeledValue output) {
        this.pattern = pattern;
        this.result = result;
        this.shape = shape;
        this.tool = tool;
        this.output = output;
    }
}
