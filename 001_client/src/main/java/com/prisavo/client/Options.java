package com.prisavo.client;

/**
 * The debug part of the game options as the voice tick runner reads it: enabled while the options'
 * debugEnabled flag is set.
 */
public final class Options {
    private final GameOptions owner;

    public Options(GameOptions owner) {
        this.owner = owner;
    }

    public boolean isEnabled() {
        return this.owner.debugEnabled;
    }
}
