/*
 * Enum of two armor slots; each one returns its lowercase label both as its serialized name and as
 * its toString text.
 */
package com.prisavo.client;

public enum ArmorSlot implements StringRepresentable {
    HEAD("head"),
    FOOT("foot");

    private final String label;

    @Override
    public String getSerializedName() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }

    ArmorSlot(String name) {
        label = name;
    }
}
