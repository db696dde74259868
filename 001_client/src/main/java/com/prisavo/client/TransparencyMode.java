/*
 * Three named transparency modes; the enum holds no behaviour of its own.
 */
package com.prisavo.client;

public enum TransparencyMode {
    NORMAL,
    SEE_THROUGH,
    POLYGON_OFFSET
}
