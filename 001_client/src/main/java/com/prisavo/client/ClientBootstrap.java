package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Starts the client's own modules once: loads their settings file, builds the modules from it
 * and hands them the client object. Everything that needs the settings reaches them here.
 */
public final class ClientBootstrap {
    public static final Logger LOGGER = LogManager.getLogger();
    private static ClientBootstrap instance;
    private final ConfigFile server;

    private ClientBootstrap() {
        this.server = ConfigFile.load();
        this.server.initModules();
        this.server.applyModules();
    }

    public static synchronized ClientBootstrap getInstance() {
        if (instance == null) {
            instance = new ClientBootstrap();
        }
        return instance;
    }

    public ConfigFile getServer() {
        return this.server;
    }
}
