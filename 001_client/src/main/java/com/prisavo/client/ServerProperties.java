package com.prisavo.client;

import java.nio.file.Path;
import java.util.Properties;

/**
 * The settings of a dedicated server, read from its properties file: how many players it takes,
 * their view distance, whether its whitelist is on and enforced, and the message a server list
 * shows for it.
 */
public final class ServerProperties extends AbstractProperties {
    public final int maxPlayers = this.getIntOr("max-players", 20);
    public final int viewDistance = this.getIntOr("view-distance", 10);
    public final Property<Boolean> whiteListEnabled = this.defineBoolean("white-list", false);
    public final Property<Boolean> enforceWhitelist = this.defineBoolean("enforce-whitelist", false);
    // Plain default: the code gives none.
    public final String motd = this.getStringOr("motd", "A PrisaVo server");

    public ServerProperties(Properties properties) {
        super(properties);
    }

    public static ServerProperties fromFile(Path path) {
        return new ServerProperties(loadProperties(path));
    }

    @Override
    public ServerProperties withProperties(RegistryLoader2 registryLoader, Properties properties) {
        return new ServerProperties(properties);
    }
}
