package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's voice link application, which owns the audio stream, the microphone recorder and a
 * ListenerGroup. Only its logger is written here; the other members its callers use stay missing
 * while those callers wait on hidden strings.
 */
public class ClientApplication {
    private static final Logger LOGGER = LogManager.getLogger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
