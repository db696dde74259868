/*
 * Final class with no members, holding no state or behaviour.
 */
package com.prisavo.client;

public final class EnumSwitchMaps10 {
}
