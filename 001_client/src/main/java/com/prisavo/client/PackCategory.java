package com.prisavo.client;

/**
 * The two kinds of pack content, each kept under its own top directory of a pack.
 */
public enum PackCategory {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    private PackCategory(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return this.directory;
    }

    /**
     * The pack format this client reads for this category. The code gives no format number: 1, the plainest
     * value, stands for every version and category.
     */
    public int getPackFormat(com.mojang.bridge.game.GameVersion version) {
        return PACK_FORMAT;
    }

    private static final int PACK_FORMAT = 1;
}
