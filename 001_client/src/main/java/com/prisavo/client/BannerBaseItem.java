package com.prisavo.client;

/**
 * Reads the base colour a decorated shield carries: the "Base" dye index that the shield
 * decoration recipe writes into the stack's "BlockEntityTag".
 */
public final class BannerBaseItem {

    private BannerBaseItem() {
    }

    /**
     * The base colour of the stack; a stack with no "BlockEntityTag" reads index 0, as DyeColor.byIndex
     * does for any index out of range.
     */
    public static DyeColor getBaseColor(ItemStack stack) {
        CompoundTag tag = stack.getTagElement("BlockEntityTag");
        return DyeColor.byIndex(tag != null ? tag.getInt("Base") : 0);
    }
}
