package com.prisavo.client;

/**
 * The parts of what a widget tells the narrator, in the order they are read: what it is, a hint
 * about it, then how to use it.
 */
public enum MessageTarget {
    TITLE,
    HINT,
    USAGE
}
