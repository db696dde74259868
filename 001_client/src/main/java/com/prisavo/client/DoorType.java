/*
 * Names four door kinds, from a bare opening to an iron door.
 */
package com.prisavo.client;

public enum DoorType {
    OPENING,
    WOOD_DOOR,
    GRATES,
    IRON_DOOR;
}
