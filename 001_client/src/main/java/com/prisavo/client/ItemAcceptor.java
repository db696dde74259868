/*
 * Defines a stonecutting recipe definition that matches only slot 0 and uses Blocks2.DEFAULT_ITEM
 * as its empty-result stack.
 */
package com.prisavo.client;

public final class ItemAcceptor extends BaseDefinition {

    public ItemAcceptor(ResourceLocation name, String langFileName, Tileset tileset, ItemStack mapColorSource) {
        super(FurnaceFlags.STONECUTTING, RecipeSerializer.STONECUTTING, name, langFileName, tileset, mapColorSource);
    }

    @Override
    public boolean canMoveItem(ItemContainer container, Level blockRegion) {
        return this.lootItem.matchesItem(container.getItem(0));
    }

    @Override
    public ItemStack createEmptyStack() {
        return new ItemStack(Blocks2.DEFAULT_ITEM);
    }
}
