/*
 * Holds a process-wide atomic counter starting at zero and a Log4j logger obtained for this class.
 */
package com.prisavo.client;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ClientConstants {
    public static final AtomicInteger ID_COUNTER = new AtomicInteger(0);

    public static final Logger LOGGER = LogManager.getLogger();
}
