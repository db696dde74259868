/*
 * Recipe that accepts a grid holding exactly one shulker box and one ColorLayer item, in any
 * slots, and nothing else. It yields a new shulker box item in the layer's color, carrying a copy
 * of the box's tag. canMoveItem and getStackFor route a generic container into matches and
 * assemble, so the container must be an ItemGrid.
 */
package com.prisavo.client;

public final class StructureCraftingRecipe extends AbstractLocatedType {
    public StructureCraftingRecipe(ResourceLocation id) {
        super(id);
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.COLOR_SPREAD;
    }

    public boolean matches(ItemGrid grid, Level level) {
        int shulkerBoxes = 0;
        int colorLayers = 0;

        for(int slot = 0; slot < grid.getContainerSize(); ++slot) {
            ItemStack stack;
            if (!(stack = grid.getItem(slot)).isEmpty()) {
                if (CustomBlock.fromItem(stack.getItem()) instanceof ShulkerBoxBlock) {
                    ++shulkerBoxes;
                } else {
                    if (!(stack.getItem() instanceof ColorLayer)) {
                        return false;
                    }

                    ++colorLayers;
                }

                // Stops at the second box or the second layer, e.g. one box with two layers fails
                // on the second layer.
                if (colorLayers > 1 || shulkerBoxes > 1) {
                    return false;
                }
            }
        }

        return shulkerBoxes == 1 && colorLayers == 1;
    }

    @Override
    public boolean isValidSlot(int width, int height) {
        // A grid needs at least two slots to hold both items.
        return width * height >= 2;
    }

    @Override
    public boolean canMoveItem(ItemContainer container, Level level) {
        return matches((ItemGrid)container, level);
    }

    @Override
    public ItemStack getStackFor(ItemContainer container) {
        return assemble((ItemGrid)container);
    }

    public ItemStack assemble(ItemGrid inventory) {
        ItemStack shulkerBox = ItemStack.EMPTY;
        // assemble does not re-check the grid, so if no layer is present the registry's default
        // layer supplies the color.
        ColorLayer defaultLayer = (ColorLayer)ItemRegistry.DEFAULT_COLOR_LAYER;

        for(int slot = 0; slot < inventory.getContainerSize(); ++slot) {
            ItemStack stack;
            if (!(stack = inventory.getItem(slot)).isEmpty()) {
                Item item;
                if (CustomBlock.fromItem((item = stack.getItem())) instanceof ShulkerBoxBlock) {
                    shulkerBox = stack;
                } else if (item instanceof ColorLayer) {
                    defaultLayer = (ColorLayer)item;
                }
            }
        }

        ItemStack result = ShulkerBoxBlock.createItemStack(defaultLayer.getColor());
        // Only the tag is carried over, so an untagged box yields a plain colored box.
        if (shulkerBox.hasTag()) {
            result.setTag(shulkerBox.getTag().copy());
        }

        return result;
    }
}
