/*
 * Sorts a collection of recipes into recipe book categories and caches the result. updateRecipes
 * passes the recipes to groupByCategory, which drops some recipes and picks each remaining
 * recipe's category with categoryOf. It also gathers recipes that share a non-empty name into one
 * group. Each group is then wrapped in a RecipeEntry, and parent categories from
 * RecipeBookCategory.CATEGORY_CHILDREN are filled from their children afterwards. The getters only
 * read what the latest updateRecipes call built.
 */
package com.prisavo.client;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RecipeBookGroups extends ChunkTicketTracker2 {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Category to immutable list of RecipeEntry; the whole map is replaced on each update, never
     * edited.
     */
    private Map recipesByCategory = ImmutableMap.of();
    /**
     * Every RecipeEntry from the last update, once each, in the order groups were first met, even
     * when an entry also appears under a parent category.
     */
    private List recipeGroups = ImmutableList.of();

    public void updateRecipes(Iterable recipes) {
        Map grouped = groupByCategory(recipes);
        HashMap byCategory = Maps.newHashMap();
        ImmutableList.Builder groupsBuilder = ImmutableList.builder();
        // peek adds each new RecipeEntry to the flat list while mapping, so the flat list and the
        // per-category lists hold the same objects.
        grouped.forEach((BiConsumer<RecipeBookCategory, List<List>>) (category, groups) -> byCategory.put(category, groups.stream().map(RecipeEntry::new).peek(groupsBuilder::add).collect(ImmutableList.toImmutableList())));
        // Must run after the leaf pass so the children's lists already exist. A parent gets its
        // children's entries concatenated in CATEGORY_CHILDREN order, and a child without recipes
        // adds nothing.
        RecipeBookCategory.CATEGORY_CHILDREN.forEach((BiConsumer<RecipeBookCategory, List>) (category, children) -> byCategory.put(category, children.stream().flatMap((child) -> ((List)byCategory.getOrDefault(child, ImmutableList.of())).stream()).collect(ImmutableList.toImmutableList())));
        this.recipesByCategory = ImmutableMap.copyOf(byCategory);
        this.recipeGroups = groupsBuilder.build();
    }

    public List getRecipesForCategory(RecipeBookCategory category) {
        // Returns an empty list, not null, for a category without recipes or before the first
        // update.
        return (List)this.recipesByCategory.getOrDefault(category, Collections.emptyList());
    }

    public List getRecipeGroups() {
        return this.recipeGroups;
    }

    private static Map groupByCategory(Iterable recipes) {
        Map result = Maps.newHashMap();
        // Keyed by category and name, so equal names in different categories form separate groups.
        Table groupsByName = HashBasedTable.create();
        Iterator iterator = recipes.iterator();

        while(true) {
            while(true) {
                SlotProvider recipe;
                do {
                    do {
                        // The nested loops skip recipes that are disabled or have an empty item
                        // list; the method returns only once the iterator is exhausted.
                        if (!iterator.hasNext()) {
                            return result;
                        }
                    } while((recipe = (SlotProvider)iterator.next()).isDisabled());
                } while (recipe.isEmptyItemList());

                RecipeBookCategory category = categoryOf(recipe);
                String groupName;
                if ((groupName = recipe.getName()).isEmpty()) {
                    ((List)result.computeIfAbsent(category, (key) -> Lists.newArrayList())).add(ImmutableList.of(recipe));
                } else {
                    List group;
                    // For A and C sharing a name and B unnamed, all in one category and arriving
                    // as A, B, C, the category's list becomes [[A, C], [B]]. The named group sits
                    // where its first member arrived.
                    if ((group = (List)groupsByName.get(category, groupName)) == null) {
                        group = Lists.newArrayList();
                        groupsByName.put(category, groupName, group);
                        ((List)result.computeIfAbsent(category, (key) -> Lists.newArrayList())).add(group);
                    }

                    group.add(recipe);
                }
            }
        }
    }

    private static RecipeBookCategory categoryOf(SlotProvider recipe) {
        FurnaceFlags type;
        ItemGroup itemGroup;
        if ((type = recipe.getLevel()) == FurnaceFlags.CRAFTING) {
            // Tools and combat both map to equipment; any item group other than building blocks or
            // redstone falls to misc.
            if ((itemGroup = recipe.getHeldStack().getItem().getEquipmentSlot()) == ItemGroup.BUILDING_BLOCKS) {
                return RecipeBookCategory.CRAFTING_BUILDING_BLOCKS;
            } else if (itemGroup != ItemGroup.TOOLS && itemGroup != ItemGroup.COMBAT) {
                return itemGroup == ItemGroup.REDSTONE ? RecipeBookCategory.CRAFTING_REDSTONE : RecipeBookCategory.CRAFTING_MISC;
            } else {
                return RecipeBookCategory.CRAFTING_EQUIPMENT;
            }
        } else if (type == FurnaceFlags.SMELTING) {
            // Food is tested before block items, so an edible block item lands in food.
            if (recipe.getHeldStack().getItem().isFood()) {
                return RecipeBookCategory.FURNACE_FOOD;
            } else if (recipe.getHeldStack().getItem() instanceof BlockItem) {
                return RecipeBookCategory.FURNACE_BLOCKS;
            } else {
                return RecipeBookCategory.FURNACE_MISC;
            }
        } else if (type == FurnaceFlags.BLAST_FURNACE) {
            if (recipe.getHeldStack().getItem() instanceof BlockItem) {
                return RecipeBookCategory.BLAST_FURNACE_BLOCKS;
            } else {
                return RecipeBookCategory.BLAST_FURNACE_MISC;
            }
        } else if (type == FurnaceFlags.SMOKING) {
            return RecipeBookCategory.SMOKER_FOOD;
        } else if (type == FurnaceFlags.STONECUTTING) {
            return RecipeBookCategory.STONECUTTER;
        } else if (type == FurnaceFlags.CAMPFIRE) {
            return RecipeBookCategory.CAMPFIRE;
        } else if (type == FurnaceFlags.SMITHING) {
            return RecipeBookCategory.SMITHING;
        } else {
            // The suppliers defer the registry lookup until the warning is actually emitted.
            LOGGER.warn("Unknown recipe category: {}/{}", () -> {
                return Registries.transientRegistry.getKey(recipe.getLevel());
            }, recipe::getNetwork);
            return RecipeBookCategory.UNKNOWN;
        }
    }
}
