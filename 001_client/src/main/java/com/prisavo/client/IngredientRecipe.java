/*
 * An inventory slot that accepts only stacks of ItemRegistry.INGREDIENT and keeps a public
 * reference to the EnchantmentMenu it was made for.
 */
package com.prisavo.client;

public final class IngredientRecipe extends Slot {
    public final EnchantmentMenu container;

    public IngredientRecipe(EnchantmentMenu EnchantmentMenu, ItemContainer pContainer, int pIndex, int pXPosition, int pYPosition) {
        super(pContainer, pIndex, pXPosition, pYPosition);
        this.container = EnchantmentMenu;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.isItem(ItemRegistry.INGREDIENT);
    }
}
