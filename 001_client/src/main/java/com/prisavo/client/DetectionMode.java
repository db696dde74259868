package com.prisavo.client;

/**
 * What an entity-detecting block reacts to: every entity, or living mobs only.
 */
public enum DetectionMode {
    EVERYTHING,
    MOBS;
}
