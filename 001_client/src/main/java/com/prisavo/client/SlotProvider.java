package com.prisavo.client;

public interface SlotProvider {

    default boolean isDisabled(){
        return false;
    }

    boolean isValidSlot(int index, final int count);

    boolean canMoveItem(final ItemContainer inventory, final Level save);

    default NonNullList getStacks(){
        return NonNullList.create();
    }

    /**
     * The recipe's ingredients, getStacks under the name the recipe finder reads them by.
     */
    default NonNullList getIngredients(){
        return this.getStacks();
    }

    RecipeSerializer getInventory();

    ItemStack getHeldStack();

    default String getName(){
        return "";
    }

    FurnaceFlags getLevel();

    /**
     * True when there are no ingredients or any ingredient accepts no item. With the default getStacks this is
     * always true.
     */
    default boolean isEmptyItemList(){
        final NonNullList items;
        return (items = this.getStacks()).isEmpty() || items.stream().anyMatch((final Object o) -> {
            if (((Tileset)o).getItems().length == 0) return true;
            return false;
        });
    }

    ItemStack getStackFor(final ItemContainer inventory);

    default ItemStack createEmptyStack(){
        return new ItemStack(Blocks2.DEFAULT_ICON_BLOCK);
    }

    default NonNullList getContainedStacks(final ItemContainer inventory) {
        // Sized to the container and filled with EMPTY. Only slots whose item has a crafting
        // remainder get a new stack of that remainder; the rest stay EMPTY.
        final NonNullList items = NonNullList.filled(inventory.getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < items.size(); i++) {
            final Item item;
            if ((item = inventory.getItem(i).getItem()).hasCraftingRemainder()) {
                items.set(i, new ItemStack(item.getCraftingRemainingItem()));
            }
        }
        return items;
    }

    ResourceLocation getNetwork();

}
