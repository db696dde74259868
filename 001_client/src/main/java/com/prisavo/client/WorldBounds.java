package com.prisavo.client;

/**
 * The lowest and highest block height a level can have, as the dimension settings bound them.
 */
public final class WorldBounds {
    public static final int MIN_Y = SoundSet.MIN_Y;
    public static final int MAX_Y = SoundSet.MAX_Y;

    private WorldBounds() {
    }
}
