/*
 * Three serialized hand states, each holding a name and the ordinal of its opposite.
 */
package com.prisavo.client;

public enum Handedness implements StringRepresentable {
    SINGLE("single", 0),
    LEFT("left", 2),
    RIGHT("right", 1);

    private final String serializedName;
    private final int index;
    public static final Handedness[] VALUES = values();

    Handedness(String serializedName, int index) {
        this.serializedName = serializedName;
        this.index = index;
    }

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }

    public Handedness getOpposite() {
        Handedness[] values = values();
        // index is an ordinal into declaration order: LEFT (2) gives RIGHT, RIGHT (1) gives LEFT
        // and SINGLE (0) gives itself, so reordering the constants changes the results.
        Handedness opposite = values[this.index];
        return opposite;
    }
}
