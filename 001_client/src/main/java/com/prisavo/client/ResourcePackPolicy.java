package com.prisavo.client;

/**
 * A saved server's choice about its resource pack: use it, refuse it, or ask each time.
 */
public enum ResourcePackPolicy {
    ENABLED,
    DISABLED,
    PROMPT
}
