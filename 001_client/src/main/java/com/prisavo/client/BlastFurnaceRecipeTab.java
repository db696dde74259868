/*
 * Feeds a variant tracker with two things: the key set of AbstractFurnace's fuel-time map, seen
 * through an unchecked cast, and a toggle label translated from a fixed key and built once when
 * the class loads.
 */
package com.prisavo.client;

import java.util.Set;

public final class BlastFurnaceRecipeTab extends AbstractVariantTracker {
    private static final TextNode TOGGLE_TEXT;

    @Override
    public Set<ResultSupplier> getVariants() {
        return (Set) AbstractFurnace.getFuelTimes().keySet();
    }

    @Override
    public TextNode getToggleCraftableText() {
        return TOGGLE_TEXT;
    }

    static {
        TOGGLE_TEXT = new TranslatableComponent("gui.recipebook.toggleRecipes.blastable");
    }
}
