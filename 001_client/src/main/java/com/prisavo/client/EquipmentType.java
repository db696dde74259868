package com.prisavo.client;

/**
 * The two groups of equipment slots: the hands and the armour pieces.
 */
public enum EquipmentType {
    HAND,
    ARMOR;
}
