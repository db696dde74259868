package com.prisavo.client;

import java.util.Locale;

/**
 * Sound category a sound plays under; each has its own volume setting.
 */
public enum MobType {
    MASTER,
    MUSIC,
    RECORDS,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT;

    /**
     * The category's name in lower case, as translation keys spell it.
     */
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
