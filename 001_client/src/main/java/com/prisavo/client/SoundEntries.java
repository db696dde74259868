package com.prisavo.client;

/**
 * The empty sound: what a pool gives when it has nothing to pick. Its volume and pitch factors are
 * 1, so multiplying by them leaves a sound unchanged, and it has no file of its own.
 */
public final class SoundEntries {
    /** Weight 1 and quality 0 are plain values: the empty sound is never picked among others. */
    public static final SoundEntry EMPTY = new SoundEntry("empty", 1.0F, 1.0F, 1, SoundResourceType.FILE, false, false, 0);

    private SoundEntries() {
    }
}
