package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The first step of RegistryBootstrap: the pools the jigsaw structures start from. The project
 * ships no pool data (a blank placeholder, as the structure kinds are), so the registry holds the
 * empty pool RegistryBootstrap registers and the pools a world's own data brings.
 */
public final class PoolBootstrap {
    private static final Logger LOGGER = LogManager.getLogger();

    private PoolBootstrap() {
    }

    public static void bootstrap() {
        LOGGER.debug("Structure pools registered: {}", RegistryHelper.WEIGHTED_ENTRIES.keySet().size());
    }
}
