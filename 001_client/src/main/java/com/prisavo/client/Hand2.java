/*
 * Enum with two constants, a primary and a secondary hand.
 */
package com.prisavo.client;

public enum Hand2
{
    PRIMARY,
    SECONDARY;
}
