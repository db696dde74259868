package com.prisavo.client;

/**
 * The shape of a firework explosion, saved as its id under "Type". The id is the position here.
 */
public enum FireworkShape {
    SMALL_BALL,
    LARGE_BALL,
    STAR,
    CREEPER,
    BURST;

    private static final FireworkShape[] BY_ID = values();

    public int getId() {
        return this.ordinal();
    }

    /**
     * An id outside the known shapes, as from a damaged tag, gives the small ball.
     */
    public static FireworkShape byId(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : SMALL_BALL;
    }
}
