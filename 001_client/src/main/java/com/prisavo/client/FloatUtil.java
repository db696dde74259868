package com.prisavo.client;

/**
 * Number conversions for the math tables: MathUtils builds its angle constants and sine table
 * from double values through it.
 */
public final class FloatUtil {
    private FloatUtil() {
    }

    /**
     * The float nearest to value.
     */
    public static float toFloat(double value) {
        return (float) value;
    }
}
