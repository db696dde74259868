package com.prisavo.client;

/**
 * The firework star: it carries the explosion a rocket crafted with it takes over, and has no use
 * of its own.
 */
public final class FireworkStarItem extends Item {
    public FireworkStarItem(ItemProperties properties) {
        super(properties);
    }
}
