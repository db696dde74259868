/*
 * Enum with exactly two constants, UP and DOWN.
 */
package com.prisavo.client;

public enum VerticalDirection {
    UP,
    DOWN;

}
