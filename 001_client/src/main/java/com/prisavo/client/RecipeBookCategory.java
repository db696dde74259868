package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public enum RecipeBookCategory {
	/**
	 * Declaration order fixes each constant's ordinal; reordering changes them.
	 */
	CRAFTING, FURNACE, BLAST_FURNACE, SMOKER,
	// The recipe book's tabs; the search tabs hold their children.
	CRAFTING_SEARCH, CRAFTING_BUILDING_BLOCKS, CRAFTING_REDSTONE, CRAFTING_EQUIPMENT, CRAFTING_MISC,
	FURNACE_SEARCH, FURNACE_FOOD, FURNACE_BLOCKS, FURNACE_MISC,
	BLAST_FURNACE_BLOCKS, BLAST_FURNACE_MISC, SMOKER_FOOD, STONECUTTER, SMITHING, CAMPFIRE, UNKNOWN;

	public static final Map CATEGORY_CHILDREN = ImmutableMap.of(
			CRAFTING_SEARCH, ImmutableList.of(CRAFTING_EQUIPMENT, CRAFTING_BUILDING_BLOCKS, CRAFTING_MISC, CRAFTING_REDSTONE),
			FURNACE_SEARCH, ImmutableList.of(FURNACE_FOOD, FURNACE_BLOCKS, FURNACE_MISC));

	/**
	 * The tabs a recipe book of the given kind shows.
	 */
	public static List getCategories(RecipeBookCategory type) {
		switch (type) {
			case CRAFTING:
				return ImmutableList.of(CRAFTING_SEARCH, CRAFTING_EQUIPMENT, CRAFTING_BUILDING_BLOCKS, CRAFTING_MISC, CRAFTING_REDSTONE);
			case FURNACE:
				return ImmutableList.of(FURNACE_SEARCH, FURNACE_FOOD, FURNACE_BLOCKS, FURNACE_MISC);
			case BLAST_FURNACE:
				return ImmutableList.of(BLAST_FURNACE_BLOCKS, BLAST_FURNACE_MISC);
			case SMOKER:
				return ImmutableList.of(SMOKER_FOOD);
			default:
				return ImmutableList.of();
		}
	}

	/**
	 * The items drawn on this tab (FlashingIconButton draws one or two). The code names no item
	 * for any tab, so each tab has one blank icon, a placeholder.
	 */
	public List getIcons() {
		return ImmutableList.of(ItemStack.EMPTY);
	}
}
