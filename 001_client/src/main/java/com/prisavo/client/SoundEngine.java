package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Looks up the sound pools by the location of their sound event, as the sound event registry
 * holds them. A sound whose location has no pool plays MISSING_SOUND.
 */
public final class SoundEngine {
    public static final SoundEntry MISSING_SOUND = SoundEntries.EMPTY;
    private final SoundEventRegistry registry;

    public SoundEngine(SoundEventRegistry registry) {
        this.registry = registry;
    }

    @Nullable
    public WeightedPool getSoundPool(ResourceLocation location) {
        return (WeightedPool) this.registry.soundEvents.get(location);
    }
}
