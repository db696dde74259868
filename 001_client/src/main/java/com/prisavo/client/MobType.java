package com.prisavo.client;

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
    AMBIENT
}
