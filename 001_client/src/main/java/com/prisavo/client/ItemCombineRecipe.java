/*
 * A special crafting recipe that accepts exactly one Dyeable item and at least one ColorLayer
 * item, and refuses any other non-empty item. matchesPattern tests a grid and assembleResult
 * builds the result by averaging colours onto a copy of the Dyeable stack. Both scan the grid in
 * the same way. The generic overrides cast the container to ItemGrid and hand the work to these
 * two methods.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class ItemCombineRecipe extends AbstractLocatedType {

    public ItemCombineRecipe(ResourceLocation id) {
        super(id);
    }

    public boolean matchesPattern(final ItemGrid inv, final Level world) {
        ItemStack itemstack = ItemStack.EMPTY;
        List<ItemStack> list = Lists.newArrayList();

        for (int i = 0; i < inv.getContainerSize(); ++i) {
            ItemStack itemstack1 = inv.getItem(i);
            if (!itemstack1.isEmpty()) {
                if (itemstack1.getItem() instanceof Dyeable) {
                    // A second Dyeable item makes the grid invalid at once.
                    if (!itemstack.isEmpty()) {
                        return false;
                    }

                    itemstack = itemstack1;
                } else {
                    if (!(itemstack1.getItem() instanceof ColorLayer)) {
                        return false;
                    }

                    list.add(itemstack1);
                }
            }
        }

        // For example, one Dyeable and two ColorLayer items match, a Dyeable on its own does not
        // match, and ColorLayer items alone do not match.
        return !itemstack.isEmpty() && !list.isEmpty();
    }

    @Override
    public boolean isValidSlot(final int width, final int height) {
        // At least two slots are needed to hold one Dyeable and one ColorLayer, so a 1x1 grid is
        // refused and a 1x2 grid is allowed.
        return width * height >= 2;
    }

    @Override
    public boolean canMoveItem(final ItemContainer craftingInventory, final Level world) {
        // The container must be an ItemGrid, or the cast throws.
        return this.matchesPattern((ItemGrid) craftingInventory, world);
    }

    @Override
    public ItemStack getStackFor(final ItemContainer craftingInventory) {
        return this.assembleResult((ItemGrid) craftingInventory);
    }

    public ItemStack assembleResult(final ItemGrid inventory) {
        List<ColorLayer> list = Lists.newArrayList();
        ItemStack itemstack = ItemStack.EMPTY;

        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack itemstack1 = inventory.getItem(i);
            if (!itemstack1.isEmpty()) {
                Item item = itemstack1.getItem();
                if (item instanceof Dyeable) {
                    if (!itemstack.isEmpty()) {
                        return ItemStack.EMPTY;
                    }

                    // The averaging gets a copy, not the stack that sits in the grid.
                    itemstack = itemstack1.copy();
                } else {
                    if (!(item instanceof ColorLayer)) {
                        return ItemStack.EMPTY;
                    }

                    ColorLayer dyeitem = (ColorLayer) item;
                    // Only the item is recorded, not the stack, so each non-empty slot adds one
                    // entry and the same dye in two slots is counted twice.
                    list.add(dyeitem);
                }
            }
        }

        // This repeats the match test, so an invalid grid gives EMPTY even if it reaches this
        // method without going through matchesPattern first.
        return !itemstack.isEmpty() && !list.isEmpty() ? Dyeable.averageColor(itemstack, list) : ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.ITEM_COMBINE;
    }
}
