package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The recipes a level knows, grouped by recipe type and keyed by id. Lookups match them against
 * a container, in the order the recipes were handed in.
 */
public final class RecipeManager {
    private Map recipesByType = ImmutableMap.of();

    /**
     * Replaces all recipes, e.g. with those a recipe list packet carries (RecipeListPacket.getRecipes).
     */
    public void replaceRecipes(Iterable recipes) {
        Map byType = Maps.newHashMap();
        for (Object object : recipes) {
            SlotProvider recipe = (SlotProvider) object;
            Map byId = (Map) byType.computeIfAbsent(recipe.getLevel(), type -> Maps.newLinkedHashMap());
            if (byId.put(recipe.getNetwork(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getNetwork());
            }
        }
        this.recipesByType = byType;
    }

    private Collection byType(FurnaceFlags type) {
        return ((Map) this.recipesByType.getOrDefault(type, ImmutableMap.of())).values();
    }

    /**
     * The first recipe of the type that matches the container.
     */
    public <T extends SlotProvider> Optional<T> getRecipeFor(FurnaceFlags type, ItemContainer container, Level level) {
        return this.byType(type).stream().filter(recipe -> ((SlotProvider) recipe).canMoveItem(container, level)).findFirst();
    }

    public <T extends SlotProvider> Optional<T> findRecipe(FurnaceFlags type, ItemContainer container, Level level) {
        return this.getRecipeFor(type, container, level);
    }

    /**
     * Every recipe of the type that matches the container.
     */
    public List getRecipesFor(FurnaceFlags type, ItemContainer container, Level level) {
        return (List) this.byType(type).stream().filter(recipe -> ((SlotProvider) recipe).canMoveItem(container, level)).collect(Collectors.toList());
    }

    /**
     * What stays in each slot after the matching recipe is made. With no matching recipe nothing
     * stays: every entry is EMPTY.
     */
    public NonNullList getRemainingItems(FurnaceFlags type, ItemContainer container, Level level) {
        Optional<SlotProvider> recipe = this.getRecipeFor(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().getContainedStacks(container);
        }
        return NonNullList.filled(container.getContainerSize(), ItemStack.EMPTY);
    }

    public Optional getRecipe(ResourceLocation id) {
        return this.recipesByType.values().stream().map(byId -> ((Map) byId).get(id)).filter(recipe -> recipe != null).findFirst();
    }

    public Stream getRecipeIds() {
        return this.recipesByType.values().stream().flatMap(byId -> ((Map) byId).keySet().stream());
    }
}
