package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * One button of the recipe book: a group of recipes with the same result group, and which of
 * them the player knows, which fit the grid and which the inventory can make. updateStates
 * refreshes the three sets.
 */
public final class RecipeEntry {
    private final List recipes;
    private final Set known = Sets.newHashSet();
    private final Set fitting = Sets.newHashSet();
    private final Set craftable = Sets.newHashSet();

    public RecipeEntry(List recipes) {
        this.recipes = ImmutableList.copyOf(recipes);
    }

    /**
     * A recipe fits when the grid of the given size can hold it, and is craftable when it fits
     * and the helper's items can make it.
     */
    public void updateStates(HttpMethods helper, int width, int height, RecipeBookGroups book) {
        this.known.clear();
        this.fitting.clear();
        this.craftable.clear();
        for (Object object : this.recipes) {
            SlotProvider recipe = (SlotProvider) object;
            if (book.isForced(recipe)) {
                this.known.add(recipe);
            }
            if (recipe.isValidSlot(width, height)) {
                this.fitting.add(recipe);
                if (helper.canCraft(recipe, null)) {
                    this.craftable.add(recipe);
                }
            }
        }
    }

    /**
     * True when the player knows any of the recipes.
     */
    public boolean isVisible() {
        return !this.known.isEmpty();
    }

    /**
     * True when any known recipe fits the grid.
     */
    public boolean isAvailable() {
        return this.recipes.stream().anyMatch(recipe -> this.known.contains(recipe) && this.fitting.contains(recipe));
    }

    /**
     * True when any known recipe can be made now.
     */
    public boolean isCraftableNow() {
        return this.recipes.stream().anyMatch(recipe -> this.known.contains(recipe) && this.craftable.contains(recipe));
    }

    public boolean matches(SlotProvider recipe) {
        return this.craftable.contains(recipe);
    }

    /**
     * The known recipes that can be made now, or with onlyCraftable false those that fit the
     * grid, in the group's order.
     */
    public List getRecipes(boolean onlyCraftable) {
        Set wanted = onlyCraftable ? this.craftable : this.fitting;
        ImmutableList.Builder builder = ImmutableList.builder();
        for (Object recipe : this.recipes) {
            if (this.known.contains(recipe) && wanted.contains(recipe)) {
                builder.add(recipe);
            }
        }
        return builder.build();
    }
}
