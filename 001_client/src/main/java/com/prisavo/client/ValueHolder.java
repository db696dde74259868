package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ValueHolder extends PiecewiseCurve {
    private TextNode runWith(GameOptions options, PiecewiseCurve option) {
        return options.getLabel(option);
    }

    public ValueHolder(String key, double minValue, double maxValue, double[] steps) {
        super(key, minValue, maxValue, steps, null, null, null);
        // Assigned before the constructor returns, so every ValueHolder has all three callbacks
        // set once built.
        super.valueGetter = (Function<GameOptions, Double>) this::readValue;
        super.sampleSetter = (BiConsumer<GameOptions, Double>) this::writeValue;
        super.resultMapper = (BiFunction<GameOptions, PiecewiseCurve, TextNode>) this::runWith;
    }

    public ValueHolder(String key, double minValue, double maxValue, float stepSize) {
        super(key, minValue, maxValue, stepSize, null, null, null);
        super.valueGetter = (Function<GameOptions, Double>) this::readValue;
        super.sampleSetter = (BiConsumer<GameOptions, Double>) this::writeValue;
        super.resultMapper = (BiFunction<GameOptions, PiecewiseCurve, TextNode>) this::runWith;
    }

    public ValueHolder(String key) {
        // Defaults to the range 0.0 to 1.0 with a step size of 0.0.
        this(key, 0.0D, 1.0D, 0.0F);
    }

    private double readValue(GameOptions options) {
        // Passes this instance as the key, so two holders with the same key string are still
        // separate entries if GameOptions keys by instance.
        return options.getValue(this);
    }

    private void writeValue(GameOptions options, double value) {
        options.setValue(this, value);
    }
}
