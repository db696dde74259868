package com.prisavo.client;

/**
 * Reordering the constants changes their ordinal() values and the order returned by values().
 */
public enum VisibilityMode {
    ALL, HIDDEN, BLOCKED
}
