package com.prisavo.client;

public final class MouseSmoother {

    private double accumulated;
    private double smoothed;
    private double output;

    public MouseSmoother() {}

    public void reset() {
        accumulated = 0.0;
        output = 0.0;
        smoothed = 0.0;
    }

    public double smooth(double value, double period) {
        accumulated += value;
        value = accumulated - output;
        double result = MathUtils.lerp(0.5, smoothed, value);

        // Use the smoothed value when the raw delta lies beyond the previous smoothed value in its own direction
        double sign = Math.signum(value);
        if (sign * value > sign * smoothed) {
            value = result;
        }

        smoothed = result;
        output += value * period;
        return value * period;
    }

}
