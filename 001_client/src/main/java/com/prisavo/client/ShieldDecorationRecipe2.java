/*
 * Special recipe that checks a grid for one each of REQUIRED_BLOCK, SECOND_BLOCK, a planks-tagged
 * item and a bowl, then produces a single shield. It adds an effect taken from a SignBlock when
 * the planks item is one. canMoveItem and getStackFor cast the container to ItemGrid and delegate
 * to isValidPattern and assembleDecoration.
 */
package com.prisavo.client;

public final class ShieldDecorationRecipe2 extends AbstractLocatedType {

    /**
     * This recipe's serializer: like the other special recipes' (SimpleRecipeSerializer), it makes the
     * recipe from its id alone. It is not registered by name: RecipeSerializer, in the build, cannot
     * name this class yet.
     */
    public static final RecipeSerializer SERIALIZER = new SimpleRecipeSerializer((java.util.function.Function<ResourceLocation, SlotProvider>) ShieldDecorationRecipe2::new);

    @Override
    public RecipeSerializer getInventory() {
        return SERIALIZER;
    }

    @Override
    public ItemStack getStackFor(ItemContainer container) {
        return this.assembleDecoration((ItemGrid)container);
    }

    @Override
    public boolean isValidSlot(int row, int column) {
        // True only when both arguments are at least 2, so (2, 3) passes and (1, 3) fails.
        return row >= 2 && column >= 2;
    }

    public ShieldDecorationRecipe2(ResourceLocation id) {
        super(id);
    }

    @Override
    public boolean canMoveItem(ItemContainer container, Level level) {
        return this.isValidPattern((ItemGrid)container, level);
    }

    public ItemStack assembleDecoration(ItemGrid inventory) {
        ItemStack itemstack = ItemStack.EMPTY;

        for(int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack itemstack1 = inventory.getItem(i);
            // Takes the first non-empty planks-tagged stack in slot order; if there is none,
            // itemstack stays EMPTY.
            if (!itemstack1.isEmpty6() && itemstack1.isInTag(ItemTags.PLANKS)) {
                itemstack = itemstack1;
                break;
            }
        }

        ItemStack itemstack2 = new ItemStack(ItemRegistry.SHIELD, 1);
        // The effect is added, using the block's variant and ticks, only when that stack is a
        // BlockItem whose block is a SignBlock; otherwise the shield is plain.
        if (itemstack.getItem() instanceof BlockItem && ((BlockItem)itemstack.getItem()).getBlock() instanceof SignBlock) {
            SignBlock base = (SignBlock)((BlockItem)itemstack.getItem()).getBlock();
            SuspiciousStew.addEffect(itemstack2, base.getVariant(), base.getTicks());
        }

        return itemstack2;
    }

    public boolean isValidPattern(ItemGrid grid, Level level) {
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;

        for(int i = 0; i < grid.getContainerSize(); ++i) {
            ItemStack itemstack = grid.getItem(i);
            if (!itemstack.isEmpty6()) {
                // Checks run in this order, so a second copy of an already matched item falls
                // through to the later categories and is kept only if it fits one still unfilled.
                // Anything else must be the first bowl, or the grid is rejected at once.
                if (itemstack.isItem(Blocks2.REQUIRED_BLOCK.getBlockType()) && !flag2) {
                    flag2 = true;
                } else if (itemstack.isItem(Blocks2.SECOND_BLOCK.getBlockType()) && !flag1) {
                    flag1 = true;
                } else if (itemstack.isInTag(ItemTags.PLANKS) && !flag) {
                    flag = true;
                } else {
                    if (!itemstack.isItem(ItemRegistry.BOWL) || flag3) {
                        return false;
                    }

                    flag3 = true;
                }
            }
        }

        // All four are required, so REQUIRED_BLOCK, SECOND_BLOCK and planks without a bowl return
        // false.
        return flag && flag1 && flag2 && flag3;
    }
}
