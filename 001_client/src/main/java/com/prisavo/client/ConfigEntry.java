package com.prisavo.client;

/**
 * A short summary of a profile's entries: the count shown beside the slot, and the names
 * listed one per line when the count is hovered.
 */
public final class ConfigEntry {
    public String name;
    public String label;
}
