package com.prisavo.client;

/**
 * The honeycomb: a crafting material that the hive yields, with no use of its own.
 */
public final class HoneycombItem extends Item {
    public HoneycombItem(ItemProperties properties) {
        super(properties);
    }
}
