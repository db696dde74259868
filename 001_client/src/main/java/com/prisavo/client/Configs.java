package com.prisavo.client;

/**
 * Builders for the biome settings that BiomeFactory's effects take.
 */
public final class Configs {
    // Plain values (the code gives none): wait 10 to 20 minutes (in ticks) between tracks.
    private static final int MIN_DELAY = 12000;
    private static final int MAX_DELAY = 24000;

    private Configs() {
    }

    /** A biome's background music of the given sound; it waits for the playing track to end. */
    public static BackgroundMusic fromSound(ConfigHolder sound) {
        return new BackgroundMusic(sound, MIN_DELAY, MAX_DELAY, false);
    }
}
