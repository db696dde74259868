package com.prisavo.client;

/**
 * The plain book: an item an enchanting table can work on.
 */
public final class BookItem extends Item {

    public BookItem(ItemProperties properties) {
        super(properties);
    }

    /**
     * A book takes enchantments at the table; a plain value of 1, since the code gives none.
     */
    @Override
    public int getEnchantmentValue() {
        return 1;
    }
}
