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
}
