package com.prisavo.client;

/**
 * The hand an item is held or used in. Packets send it by ordinal: MAIN_HAND is 0, OFF_HAND is 1.
 */
public enum HandSlot {
    MAIN_HAND,
    OFF_HAND;
}
