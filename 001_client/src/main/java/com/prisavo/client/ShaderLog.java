/*
 * Static helpers that log through one Log4j logger, prefixing every message with "[Shaders] ". The
 * formatted variants run String.format first, so a malformed pattern throws IllegalFormatException
 * before anything is logged, and formatting is done even when that level is disabled.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ShaderLog {

    private static final Logger logger;
    private static final String PREFIX = "[Shaders] ";

    public static void errorFormatted(String string, Object ... objectArray) {
        String string2 = String.format(string, objectArray);
        logger.error(PREFIX + string2);
    }

    public static void info(String string) {
        logger.info(PREFIX + string);
    }

    public static void error(String string) {
        logger.error(PREFIX + string);
    }

    public static void debug(String string) {
        logger.debug(PREFIX + string);
    }

    public static void infoFormatted(String string, Object ... objectArray) {
        String string2 = String.format(string, objectArray);
        logger.info(PREFIX + string2);
    }

    public static void warn(String string) {
        logger.warn(PREFIX + string);
    }

    public static void debugFormatted(String string, Object ... objectArray) {
        String string2 = String.format(string, objectArray);
        logger.debug(PREFIX + string2);
    }

    public static void warnFormatted(String string, Object ... objectArray) {
        String string2 = String.format(string, objectArray);
        logger.warn(PREFIX + string2);
    }

    static {
        // LogManager.getLogger() with no argument names the logger after the calling class,
        // ShaderLog.
        logger = LogManager.getLogger();
    }
}
