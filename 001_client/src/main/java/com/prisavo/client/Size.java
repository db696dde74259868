/*
 * Three size values whose serialized name and toString are both the lowercase label given to each
 * constant.
 */
package com.prisavo.client;

public enum Size implements StringRepresentable {
    NONE("none"),
    SMALL("small"),
    LARGE("large");

    private final String label;

    @Override
    public String toString() {
        return this.label;
    }

    @Override
    public String getSerializedName() {
        return this.label;
    }

    Size(String string2) {
        this.label = string2;
    }
}
