package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The sound system's shared log: the pool of sound sources (ObjectPool) warns through it when
 * every source is taken.
 */
public final class SoundSystem {
    public static final Logger LOGGER = LogManager.getLogger();

    private SoundSystem() {
    }
}
