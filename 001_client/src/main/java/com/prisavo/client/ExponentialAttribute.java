/*
 * Maps a value range onto 0 to 1 on a logarithmic scale, so equal steps of the normalized value
 * multiply the value by a fixed factor.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ExponentialAttribute extends PiecewiseCurve {
    @Override
    public double toNormalized(double value) {
        // Example: min 1, max 100 and value 10 give log 10 / log 100 = 0.5, and evaluate(0.5)
        // returns 10.
        return Math.log(value / this.minValue) / Math.log(this.maxValue / this.minValue);
    }

    @Override
    public double evaluate(double normalized) {
        return this.minValue * Math.pow(Math.E, Math.log(this.maxValue / this.minValue) * normalized);
    }

    public ExponentialAttribute(String name, double minValue, double maxValue, float step, Function getter, BiConsumer setter, BiFunction formatter) {
        super(name, minValue, maxValue, step, getter, setter, formatter);
    }
}
