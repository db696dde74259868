package com.prisavo.client;

import com.mojang.bridge.game.GameVersion;

/**
 * The client's shared constants: the developer-mode switch, the characters that may not be typed into
 * text, and the version of the game this client is.
 */
public final class ForbiddenChars {
    // Off in a release build: the checks it guards only speak to developers.
    public static final boolean DEVELOPER_MODE = false;
    // The code gives no world or protocol version number: the plainest value, 0, stands for both.
    private static final GameVersion CURRENT_VERSION = new Version(ClientState.versionNumber, 0, 0);

    private ForbiddenChars() {
    }

    public static GameVersion getCurrentVersion() {
        return CURRENT_VERSION;
    }

    /**
     * The formatting prefix, control characters and DEL are forbidden; every other character may be typed.
     */
    public static boolean isAllowed(char c) {
        return c != ChatColor.PREFIX_CODE && c >= ' ' && c != 127;
    }

    public static String filter(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowed(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static final class Version implements GameVersion {
        private final String name;
        private final int worldVersion;
        private final int protocolVersion;

        Version(String name, int worldVersion, int protocolVersion) {
            this.name = name;
            this.worldVersion = worldVersion;
            this.protocolVersion = protocolVersion;
        }

        public String getName() {
            return this.name;
        }

        public String getReleaseTarget() {
            return this.name;
        }

        public int getWorldVersion() {
            return this.worldVersion;
        }

        public int getProtocolVersion() {
            return this.protocolVersion;
        }

        public boolean isStable() {
            return true;
        }
    }
}
