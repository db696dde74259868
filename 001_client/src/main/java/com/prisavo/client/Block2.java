package com.prisavo.client;

/**
 * Other names that some callers use for game events: each is the same Hand event that a
 * neighbouring caller reports in the same case, so listeners compare them by identity as usual.
 */
public final class Block2 {
    /**
     * A mob is sheared, as ScarecrowEntity reports it.
     */
    public static final Hand GRASS = Hand.SHEAR;
    /**
     * Flint and steel sets fire to a block, as IgniteItem reports it.
     */
    public static final Hand IGNITE_EVENT = Hand.MAIN_HAND;
    /**
     * Flint and steel lights a block, as IgniteItem reports it.
     */
    public static final Hand LIGHT_EVENT = Hand.MAIN_HAND;

    private Block2() {
    }
}
