package com.prisavo.client;

/**
 * One request waiting in an HTTP pipeline: the request the sender writes out (primary). The
 * pipeline hands the same holder back when the request completes or fails.
 */
public final class ItemStateHolder {
    private final HttpRequest2 primary;

    public ItemStateHolder(HttpRequest2 primary) {
        this.primary = primary;
    }

    public HttpRequest2 getPrimary() {
        return this.primary;
    }
}
