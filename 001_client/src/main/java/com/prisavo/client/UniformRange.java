/*
 * Range tagged "uniform" that passes its min and max strings unchanged to RangeBase.
 */
package com.prisavo.client;

public final class UniformRange extends RangeBase {

    public UniformRange(String min, String max) {
        super("uniform", min, max);
    }
}
