package com.prisavo.client;

/**
 * An angle, in turns, kept for one key (the level the compass reads); it is taken again only when
 * the key changes.
 */
final class AngleStore {
    /** The stored angle in turns. */
    double value;
    private boolean set;
    private long key;

    /**
     * Whether the angle must be taken again for this key: nothing is stored yet, or it was stored
     * under another key.
     */
    boolean hasAngle(long key) {
        return !this.set || this.key != key;
    }

    void putAngle(long key, double angle) {
        this.set = true;
        this.key = key;
        this.value = angle;
    }
}
