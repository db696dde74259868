/*
 * Three connection states, each holding the lowercase name that both getSerializedName and
 * toString return; isNotNone is true for UP and SIDE.
 */
package com.prisavo.client;

public enum ConnectionType implements StringRepresentable {
    UP("up"),
    SIDE("side"),
    NONE("none");

    private final String name;

    private ConnectionType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.getSerializedName();
    }

    public boolean isNotNone() {
        return this != NONE;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
