package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Log of the reflection helpers: which optional classes, fields and methods were not found.
 */
public final class ReflectorLog {
    private static final Logger LOGGER = LogManager.getLogger();

    private ReflectorLog() {
    }

    public static void logInfo(String message) {
        LOGGER.info(message);
    }

    public static void logSystem(String message) {
        logInfo(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }
}
