package com.prisavo.client;

public final class AxisOrdinalMap {

    // Maps each axis ordinal to its switch case label.
    public static final int[] $SwitchMap$com$prisavo$client$CoordinateAxis = new int[CoordinateAxis.values().length];

    static {
        try {
            $SwitchMap$com$prisavo$client$CoordinateAxis[CoordinateAxis.X.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$CoordinateAxis[CoordinateAxis.Y.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$CoordinateAxis[CoordinateAxis.Z.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
