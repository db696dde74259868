package com.prisavo.client;

public enum RecipeBookCategory {
	/**
	 * Declaration order fixes each constant's ordinal; reordering changes them.
	 */
	CRAFTING, FURNACE, BLAST_FURNACE, SMOKER;
}
