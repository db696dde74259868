package com.prisavo.client;

/**
 * Whether the chat is shown.
 */
public enum ChatVisibility {
    FULL,
    SYSTEM,
    HIDDEN
}
