package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Checks the sound files that sound lists name against the loaded resources.
 */
public final class SoundResolver {
    public static final Logger LOGGER = LogManager.getLogger();
    /** The sound an instance holds when its location resolved to nothing. */
    public static final SoundEntry ABSENT = SoundEntries.EMPTY;

    private SoundResolver() {
    }

    /**
     * Whether the file of a FILE entry is among the resources; a missing one is logged with the
     * sound event that names it. The file lies under sounds/ of the entry's namespace as .ogg.
     */
    public static boolean resolveFile(SoundEntry entry, ResourceLocation eventLocation, ResourceIndex resources) {
        ResourceLocation location = entry.getLocation();
        ResourceLocation file = new ResourceLocation(location.getNamespace(), "sounds/" + location.getPath() + ".ogg");
        if (resources.contains3(file)) {
            return true;
        }
        LOGGER.warn("File {} does not exist, cannot add it to event {}", file, eventLocation);
        return false;
    }
}
