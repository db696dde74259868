package com.prisavo.client;

/**
 * The sound defaults under the name the sound event entries use; the empty sound is the one of
 * {@link SoundEntries}.
 */
public final class SoundDefaults {
    public static final SoundEntry EMPTY = SoundEntries.EMPTY;

    private SoundDefaults() {
    }
}
