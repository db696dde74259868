package com.prisavo.client;

/**
 * The item of a boat, one per wood type; the type says which boat it stands for.
 */
public final class BoatItem extends Item {
    private final BoatType type;

    public BoatItem(BoatType type, ItemProperties properties) {
        super(properties);
        this.type = type;
    }
}
