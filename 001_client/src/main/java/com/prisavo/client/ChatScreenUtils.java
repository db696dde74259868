package com.prisavo.client;

/**
 * Helpers for screens that take over an open chat screen.
 */
public final class ChatScreenUtils {
    private ChatScreenUtils() {
    }

    /**
     * What the chat screen holds now: the typed text once its box exists, else the text it was
     * opened with.
     */
    public static String getText(ChatScreen screen) {
        return screen.editBox != null ? screen.editBox.getValue() : screen.getInitial();
    }
}
