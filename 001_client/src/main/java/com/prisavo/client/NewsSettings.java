package com.prisavo.client;

/**
 * The stored news status read and written from a screen (SettingsButton): the same file as
 * NewsStore keeps.
 */
public final class NewsSettings {
    private static final NewsStore STORE = new NewsStore();

    private NewsSettings() {
    }

    public static UnreadNewsStatus readSettings() {
        return STORE.load();
    }

    public static void writeSettings(UnreadNewsStatus status) {
        STORE.save(status);
    }
}
