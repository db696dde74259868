/*
 * A disabled special recipe using a 3×3 shape with paper around a compass in the centre. It
 * matches only when the shape fits and the first compass stack's map data exists, has no structure
 * decoration and has a scale below 4. The result is a single copy of that stack tagged with
 * map_scale_direction 1. Both container entry points cast to ItemGrid and delegate.
 */
package com.prisavo.client;

public final class MapItem extends ShapedRecipe2 {
    @Override
    public boolean isDisabled() {
        return true;
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.MAP_ITEM;
    }

    @Override
    public ItemStack getStackFor(final ItemContainer inventory) {
        return this.getCraftingResult((ItemGrid)inventory);
    }

    @Override
    public ItemStack getCraftingResult(final ItemGrid simpleInventory) {

        ItemStack itemStack2 = ItemStack.EMPTY;

        // The loop ends at the first compass, because itemStack2 is then no longer empty.
        for (int i = 0; i < simpleInventory.getContainerSize() && itemStack2.isEmpty6(); ++i) {

            final ItemStack itemStack3 = simpleInventory.getItem(i);

            if (itemStack3.isItem(Items.COMPASS)) {
                itemStack2 = itemStack3;
            }
        }

        final ItemStack itemStack4 = itemStack2.copy();
        itemStack4.setCount(1);
        // The result is a one-item copy; the grid's stack itself is never changed.
        itemStack4.getOrCreateTag().putInt("map_scale_direction", 1);

        return itemStack4;
    }

    @Override
    public boolean matchesGrid(final ItemGrid simpleInventory, final Level level) {

        // The shape must match before any compass or map data is read.
        if (!super.matchesGrid(simpleInventory, level)) return false;

        ItemStack itemStack3 = ItemStack.EMPTY;

        for (int k = 0; k < simpleInventory.getContainerSize() && itemStack3.isEmpty6(); ++k) {
            final ItemStack itemStack4 = simpleInventory.getItem(k);

            if (itemStack4.isItem(Items.COMPASS)) {
                itemStack3 = itemStack4;
            }
        }

        if (itemStack3.isEmpty6()) return false;

        final MapItemSavedData mapState = FilledMapItem.getMapState(itemStack3, level);

        if (mapState == null) return false;

        if (mapState.hasStructureDecoration()) return false;

        // Scales 0 to 3 pass; a map at scale 4 or higher is refused.
        if (mapState.scale < 4) return true;

        return false;
    }

    public MapItem(final ResourceLocation resourceLocation) {
        // The first argument of NonNullList.of is the default element; the nine after it fill the
        // grid row by row, with the compass fifth, in the centre.
        super(resourceLocation, "", 3, 3, NonNullList.of(Tileset.EMPTY, Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.COMPASS), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER), Tileset.fromItem(Items.PAPER)), new ItemStack(Items.FILLED_MAP));
    }

    @Override
    public boolean canMoveItem(final ItemContainer inventory, final Level level) {
        return this.matchesGrid((ItemGrid)inventory, level);
    }
}
