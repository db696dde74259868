package com.prisavo.client;

public final class ValueHolder extends PiecewiseCurve {
    private TextNode runWith(GameOptions options, PiecewiseCurve option) {
        return options.getLabel(option);
    }

    public ValueHolder(String key, double minValue, double maxValue, double[] steps) {
        super(key, minValue, maxValue, steps, null, null, null);
        super.getter = this::readValue;
        super.setter = this::writeValue;
        super.labelGetter = this::runWith;
    }

    public ValueHolder(String key, double minValue, double maxValue, float stepSize) {
        super(key, minValue, maxValue, stepSize, null, null, null);
        super.getter = this::readValue;
        super.setter = this::writeValue;
        super.labelGetter = this::runWith;
    }

    public ValueHolder(String key) {
        this(key, 0.0D, 1.0D, 0.0F);
    }

    private double readValue(GameOptions options) {
        return options.getValue(this);
    }

    private void writeValue(GameOptions options, double value) {
        options.setValue(this, value);
    }
}
