/*
 * Three sensor states, each holding a lowercase name that both toString and getSerializedName
 * return.
 */
package com.prisavo.client;

public enum SensorState implements StringRepresentable {
    INACTIVE("inactive"),
    ACTIVE("active"),
    COOLDOWN("cooldown");

    private final String serializedName;

    @Override
    public String toString() {
        return this.serializedName;
    }

    private SensorState(final String s) {
        this.serializedName = s;
    }

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }
}
