/*
 * Crafting recipe that copies a tagged written book. It accepts a grid holding exactly one written
 * book and at least one ItemRegistry.DYE item, and nothing else. The result is that many books one
 * generation newer, and the original book stays in the grid as a remainder. The ItemContainer
 * overrides cast to ItemGrid and delegate to matchesGrid, assembleGrid and assembleGridResult.
 */
package com.prisavo.client;

public final class ColorSpreadRecipe extends AbstractLocatedType {
    public ColorSpreadRecipe(ResourceLocation id) {
        super(id);
    }
    
    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.COLOR_SPREAD;
    }
    
    /**
     * Builds the per-slot leftovers. Items with a crafting remainder leave that remainder, and the
     * first written book found is put back as a single copy. The loop then stops, so later slots
     * stay empty.
     */
    public NonNullList assembleGridResult(ItemGrid grid) {
        NonNullList list = NonNullList.filled(grid.getContainerSize(), ItemStack.EMPTY);
        
        for (int i = 0; i < list.size(); ++i) {
            ItemStack itemStack;
            if ((itemStack = grid.getItem(i)).getItem().hasCraftingRemainder()) {
                list.set(i, new ItemStack(itemStack.getItem().getCraftingRemainingItem()));
            } else if (itemStack.getItem() instanceof WrittenBookItem) {
                itemStack = itemStack.copy();
                itemStack.setCount(1);
                list.set(i, itemStack);
                break;
            }
        }
        
        return list;
    }
    
    @Override
    public ItemStack getStackFor(ItemContainer container) {
        return assembleGrid((ItemGrid) container);
    }
    
    @Override
    public boolean isValidSlot(int i, int j) {
        // Returns true only when both arguments are at least 3.
        return i >= 3 && j >= 3;
    }
    
    @Override
    public boolean canMoveItem(ItemContainer container, Level world) {
        return matchesGrid((ItemGrid) container, world);
    }
    
    public boolean matchesGrid(ItemGrid grid, Level world) {
        int i = 0;
        ItemStack itemStack = ItemStack.EMPTY;
        
        // Any second written book, or any non-empty item that is neither a book nor a dye, rejects
        // the grid at once. Each dye raises the count i.
        for (int j = 0; j < grid.getContainerSize(); ++j) {
            ItemStack itemStack2;
            if (!(itemStack2 = grid.getItem(j)).isEmpty6()) {
                if (itemStack2.isItem(ItemRegistry.WRITTEN_BOOK)) {
                    if (!itemStack.isEmpty6()) {
                        return false;
                    }

                    itemStack = itemStack2;
                } else {
                    if (!itemStack2.isItem(ItemRegistry.DYE)) {
                        return false;
                    }
                    
                    ++i;
                }
            }
        }
        
        // A book without a tag is rejected, as is a grid with no dye.
        return !itemStack.isEmpty6() && itemStack.hasTag() && i > 0;
    }
    
    /**
     * Repeats the matchesGrid scan, but returns ItemStack.EMPTY instead of false.
     */
    public ItemStack assembleGrid(ItemGrid grid) {
        int i = 0;
        ItemStack itemStack = ItemStack.EMPTY;
        
        for (int j = 0; j < grid.getContainerSize(); ++j) {
            ItemStack itemStack2;
            if (!(itemStack2 = grid.getItem(j)).isEmpty6()) {
                if (itemStack2.isItem(ItemRegistry.WRITTEN_BOOK)) {
                    if (!itemStack.isEmpty6()) {
                        return ItemStack.EMPTY;
                    }

                    itemStack = itemStack2;
                } else {
                    if (!itemStack2.isItem(ItemRegistry.DYE)) {
                        return ItemStack.EMPTY;
                    }
                    
                    ++i;
                }
            }
        }
        
        // Only generations 0 and 1 can be copied. For example, a generation-0 book with 3 dyes
        // yields 3 written books carrying a copy of its tag with generation 1, while a
        // generation-2 book yields EMPTY.
        if (!itemStack.isEmpty6() && itemStack.hasTag() && i >= 1 && WrittenBookItem.getGeneration(itemStack) < 2) {
            ItemStack itemStack3 = new ItemStack(ItemRegistry.WRITTEN_BOOK, i);
            // The tag is copied so that setting the generation does not change the source book's
            // tag.
            CompoundTag nbtCompound2 = itemStack.getTag().copy();
            nbtCompound2.putInt("generation", WrittenBookItem.getGeneration(itemStack) + 1);
            itemStack3.setTag(nbtCompound2);
            return itemStack3;
        }
        
        return ItemStack.EMPTY;
    }
    
    @Override
    public NonNullList getContainedStacks(ItemContainer container) {
        return assembleGridResult((ItemGrid) container);
    }
}
