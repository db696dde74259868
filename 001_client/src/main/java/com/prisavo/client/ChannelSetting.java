package com.prisavo.client;

/**
 * Mixes one channel of a palette: a fixed setting gives its value whatever the four inputs are;
 * a free one gives the inputs' average, but never more than its value.
 */
public final class ChannelSetting implements ColorMixer {
    private final int value;
    private final boolean fixed;

    public ChannelSetting(int value, boolean fixed) {
        this.value = value;
        this.fixed = fixed;
    }

    @Override
    public int mix(int first, int second, int third, int fourth) {
        if (this.fixed) {
            return this.value;
        }
        return Math.min(this.value, (first + second + third + fourth) / 4);
    }
}
