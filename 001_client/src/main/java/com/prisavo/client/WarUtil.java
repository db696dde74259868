/*
 * Non-instantiable holder with a private constructor and no other members.
 */
package com.prisavo.client;

public final class WarUtil {
    private WarUtil() { }
}
