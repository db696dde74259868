/*
 * Empty final class with no members; it provides nothing to call.
 */
package com.prisavo.client;

public final class EnumSwitchMaps2
    {
}
