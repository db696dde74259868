package com.prisavo.client;

/**
 * The item of a boat, one per wood type; the type says which boat it stands for.
 */
public final class BoatItem extends Item {
    private final WoodType2 type;

    public BoatItem(WoodType2 type, ItemProperties properties) {
        super(properties);
        this.type = type;
    }
}
