/*
 * Shapeless crafting recipe: a fixed result plus an unordered ingredient list, matched by counting
 * the filled grid slots and asking a HttpMethods helper whether they cover the ingredients. The
 * ChannelDefaults overrides route to these fields, with getStackFor and canMoveItem casting their
 * container to ItemGrid before delegating to getResult and matchesGrid.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntList;

public final class CraftingRecipe implements ChannelDefaults{
    public final String recipeId;
    private final ResourceLocation location;
    public final ItemStack result;
    public final NonNullList ingredients;

    @Override
    public NonNullList getStacks() {
        return this.ingredients;
    }

    @Override
    public String getName() {
        return this.recipeId;
    }

    public CraftingRecipe(final ResourceLocation location, final String recipeId, final ItemStack result, final NonNullList ingredients) {
        this.location = location;
        this.recipeId = recipeId;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean isValidSlot(final int width, final int height) {
        // Fits when the grid has at least as many slots as there are ingredients, so a 2x2 grid (4
        // slots) accepts up to four.
        return width * height >= this.ingredients.size();
    }

    /**
     * Returns result.copy() rather than the field, which getHeldStack hands out directly.
     */
    public ItemStack getResult(final ItemGrid recipeWrapper) {
        return this.result.copy();
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    @Override
    public ItemStack getHeldStack() {
        return this.result;
    }

    @Override
    public ItemStack getStackFor(final ItemContainer iInventory) {
        return this.getResult((ItemGrid)iInventory);
    }

    @Override
    public ResourceLocation getNetwork() {
        return this.location;
    }

    public boolean matchesGrid(final ItemGrid recipeWrapper, final Level world) {
        final HttpMethods recipeItemHelper = new HttpMethods();
        int count = 0;
        for (int i = 0; i < recipeWrapper.getContainerSize(); ++i) {
            final ItemStack item = recipeWrapper.getItem(i);
            if (!item.isEmpty6()) {
                ++count;
                recipeItemHelper.accountStack(item, 1);
            }
        }
        // Each non-empty slot is accounted once with amount 1, and the grid matches only if the
        // filled-slot count equals the ingredient count and canCraft succeeds, so three items
        // against three ingredients can pass but four cannot.
        return count == this.ingredients.size() && recipeItemHelper.canCraft(this, (IntList) null);
    }

    @Override
    public boolean canMoveItem(final ItemContainer iInventory, final Level world) {
        return this.matchesGrid((ItemGrid)iInventory, world);
    }
}
