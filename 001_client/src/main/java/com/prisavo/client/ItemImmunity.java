package com.prisavo.client;

/**
 * The item tag of items whose dropped entities take no damage. It is filled like the other item
 * tags, from "tags/items".
 */
public final class ItemImmunity {
    // Made with the other item tags, so the tags a world loads bind it too.
    public static final SpecialBlockProvider IMMUNE_ITEMS = ItemTags.IMMUNE_ITEMS;

    private ItemImmunity() {
    }
}
