package com.prisavo.client;

import java.util.Iterator;

/**
 * Lays a recipe's ingredients out over a crafting grid, one cell at a time.
 */
public interface GridLayout {
    /**
     * Walks the grid row by row and calls placeCell once for each cell the recipe covers, until
     * the ingredients run out. A shaped recipe covers its own width and height from the top left
     * corner; any other recipe covers whole rows. Slots are numbered row by row over the grid and
     * skip outputSlot, so with the output at 0 the first cell is slot 1.
     */
    default void layoutGrid(int gridWidth, int gridHeight, int outputSlot, SlotProvider recipe, Iterator ingredients, int maxAmount) {
        int width = gridWidth;
        int height = gridHeight;
        if (recipe instanceof ShapedRecipe2) {
            width = ((ShapedRecipe2) recipe).getWidth();
            height = ((ShapedRecipe2) recipe).getHeight();
        }
        for (int row = 0; row < height; ++row) {
            for (int column = 0; column < width; ++column) {
                if (!ingredients.hasNext()) {
                    return;
                }
                int cell = row * gridWidth + column;
                this.placeCell(ingredients, cell < outputSlot ? cell : cell + 1, maxAmount, row, column);
            }
        }
    }

    /**
     * Takes the cell's ingredient from the iterator and puts it into the slot.
     */
    void placeCell(Iterator ingredients, int slot, int maxAmount, int row, int column);
}
