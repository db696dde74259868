package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Log of the client's display settings helpers.
 */
public final class Log {
    private static final Logger LOGGER = LogManager.getLogger();

    private Log() {
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }
}
