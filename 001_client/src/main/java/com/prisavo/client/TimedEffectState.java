/*
 * An immutable pair of an int level and a float duration, set once in the constructor and read
 * through getters.
 */
package com.prisavo.client;

public final class TimedEffectState {

    private final int level;
    private final float duration;

    public TimedEffectState(final int level, final float duration) {
        this.level = level;
        this.duration = duration;
    }

    public float getDuration() {
        return this.duration;
    }

    public int getLevel() {
        return this.level;
    }
}
