package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The fourth of ModBootstrap's five pool stages. The project ships no pool data for it (a blank
 * placeholder, as PoolBootstrap and SecondBootstrapStage are), so the stage only reports the pools
 * that stand in the registry when it runs: the empty pool and those a world's own data brings.
 */
public final class FourthBootstrapStage {
    private static final Logger LOGGER = LogManager.getLogger();

    private FourthBootstrapStage() {
    }

    public static void bootstrap() {
        LOGGER.debug("Structure pools after the fourth stage: {}", RegistryHelper.WEIGHTED_ENTRIES.keySet().size());
    }
}
