package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The log of the world storage: opening, reading and deleting world folders (Archive and its
 * file visitors).
 */
public final class ArchiveStorage {
    public static final Logger LOGGER = LogManager.getLogger();

    private ArchiveStorage() {
    }
}
