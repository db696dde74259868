/*
 * Two pattern kinds, CIRCLE and SWOOP, with no fields or behaviour of their own.
 */
package com.prisavo.client;

public enum PatternType {
    CIRCLE,
    SWOOP;
}
