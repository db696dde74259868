/*
 * Recognises a crafting grid holding exactly one banner and one undecorated shield, with no other
 * items, and builds the result by copying the shield and giving it the banner's block-entity data
 * plus a "Base" entry from the banner's dye colour. canMoveItem forwards to hasValidPattern for
 * matching, and getStackFor forwards to applyBannerPattern for the output.
 */
package com.prisavo.client;

/**
 * Recipe that applies a banner's pattern to a shield
 */
public final class ShieldDecorationRecipe extends AbstractLocatedType {

    public boolean hasValidPattern(ItemGrid container, Level data) {
        ItemStack stack = ItemStack.EMPTY;
        ItemStack stack1 = ItemStack.EMPTY;

        for(int j = 0; j < container.getContainerSize(); ++j) {
            ItemStack stack2 = container.getItem(j);
            if (!stack2.isEmpty6()) {
                if (stack2.getItem() instanceof BannerItem) {
                    // A second banner makes the grid invalid, so only one banner is ever accepted.
                    if (!stack1.isEmpty6()) {
                        return false;
                    }

                    stack1 = stack2;
                } else {
                    if (!stack2.isItem(Items.SHIELD)) {
                        return false;
                    }

                    if (!stack.isEmpty6()) {
                        return false;
                    }

                    // A shield that already has a BlockEntityTag counts as decorated and is
                    // rejected.
                    if (stack2.getTagElement("BlockEntityTag") != null) {
                        return false;
                    }

                    stack = stack2;
                }
            }
        }

        // Both must have been found; a grid holding only a shield, for example, returns false.
        return !stack.isEmpty6() && !stack1.isEmpty6();
    }

    @Override
    public ItemStack getStackFor(ItemContainer inv) {
        return this.applyBannerPattern((ItemGrid)inv);
    }

    public ItemStack applyBannerPattern(ItemGrid container) {
        ItemStack stack = ItemStack.EMPTY;
        ItemStack stack1 = ItemStack.EMPTY;

        for(int j = 0; j < container.getContainerSize(); ++j) {
            ItemStack stack2 = container.getItem(j);
            if (!stack2.isEmpty6()) {
                if (stack2.getItem() instanceof BannerItem) {
                    stack = stack2;
                } else if (stack2.isItem(Items.SHIELD)) {
                    // The shield is copied so that writing the tag below leaves the input stack
                    // unchanged.
                    stack1 = stack2.copy();
                }
            }
        }

        if (stack1.isEmpty6()) {
            return stack1;
        } else {
            CompoundTag compoundtag = stack.getTagElement("BlockEntityTag");
            // The banner's tag is copied so that adding "Base" does not alter the banner itself.
            CompoundTag memory = compoundtag == null ? new CompoundTag() : compoundtag.copy();
            memory.putInt("Base", ((BannerItem)stack.getItem()).getDyeColor().getSortIndex());
            stack1.putTagElement("BlockEntityTag", memory);
            return stack1;
        }
    }

    @Override
    public boolean canMoveItem(ItemContainer craftingContainer, Level data) {
        return this.hasValidPattern((ItemGrid) craftingContainer, data);
    }

    public ShieldDecorationRecipe(ResourceLocation location) {
        super(location);
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.SHIELD_DECORATION;
    }

    @Override
    public boolean isValidSlot(int width, int height) {
        // Two slots is the minimum for a banner and a shield; a 1x1 grid gives 1 and fails.
        return width * height >= 2;
    }
}
