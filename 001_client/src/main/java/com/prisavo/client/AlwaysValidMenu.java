package com.prisavo.client;

/**
 * A variant of {@link Item} that is always valid.
 */
public final class AlwaysValidMenu extends Item {

    /**
     * Creates a new {@code AlwaysValidMenu}.
     *
     * @param properties the properties for this item.
     */
    public AlwaysValidMenu(ItemProperties properties) {
        super(properties);
    }

    /**
     * Overwrites the {@link Item#isDamaged(ItemStack)} method in order to return {@code true}.
     *
     * @return {@code true}.
     */
    @Override
    public boolean isDamaged(ItemStack stack) {
        // The stack is ignored, so this holds for every stack, including empty ones.
        return true;
    }
}
