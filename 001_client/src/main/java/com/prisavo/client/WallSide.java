/*
 * Three wall side heights. toString goes through getSerializedName, so both return the same
 * lowercase label.
 */
package com.prisavo.client;

public enum WallSide implements StringRepresentable {
    NONE("none"),
    LOW("low"),
    TALL("tall");

    private final String label;

    WallSide(String string2) {
        this.label = string2;
    }

    @Override
    public String toString() {
        return this.getSerializedName();
    }

    @Override
    public String getSerializedName() {
        return this.label;
    }
}
