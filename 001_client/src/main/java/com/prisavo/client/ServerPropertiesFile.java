package com.prisavo.client;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

public final class ServerPropertiesFile {
    private ServerProperties config;
    private final Path path;

    public ServerProperties getConfig() {
        return this.config;
    }

    /**
     * The operator must return a ServerProperties. The result replaces the current config and is
     * written to disk at once.
     */
    public ServerPropertiesFile updateConfig(final UnaryOperator pOperator) {
        this.config = (ServerProperties)pOperator.apply(this.config);
        this.config.store(this.path);
        return this;
    }

    /**
     * Loads from the path immediately; later saves overwrite the same file.
     */
    public ServerPropertiesFile(final Path pPath) {
        this.path = pPath;
        this.config = ServerProperties.fromFile(pPath);
    }

    public void save() {
        this.config.store(this.path);
    }
}
