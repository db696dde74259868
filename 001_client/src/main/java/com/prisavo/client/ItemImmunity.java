package com.prisavo.client;

/**
 * The item tag of items whose dropped entities take no damage. It is filled like the other item
 * tags, from "tags/items".
 */
public final class ItemImmunity {
    // The code gives no tag id: the field name in lower case.
    public static final SpecialBlockProvider IMMUNE_ITEMS = ItemTags.itemTagGroup.addEntry("immune_items");

    private ItemImmunity() {
    }
}
