/*
 * Two piston kinds; both the serialized name and toString return the label "normal" or "sticky".
 */
package com.prisavo.client;

public enum PistonType implements StringRepresentable {

    DEFAULT("normal"),
    STICKY("sticky");

    private final String label;

    @Override
    public String getSerializedName() {
        return this.label;
    }

    @Override
    public String toString() {
        return this.label;
    }

    private PistonType(String name) {
        this.label = name;
    }
}
