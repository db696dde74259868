package com.prisavo.client;

/**
 * The kind of creature a living entity is, which some enchantments and effects look at. As the
 * callers use them: NONE marks the undead (the smite bonus), MEDIUM the arthropods (the bane
 * bonus), SMALL water creatures, LARGE raiders and EMPTY everything else.
 */
public enum Category {
    EMPTY,
    NONE,
    MEDIUM,
    SMALL,
    LARGE
}
