/*
 * Three trend states, each carrying a fixed integer colour that getColor returns.
 */
package com.prisavo.client;

public enum TrendState {

    GROWING(0x40FF80),
    SHRINKING(0xFF3030),
    STATIONARY(0x20A0FF);

    private final int color;

    public int getColor() {
        return this.color;
    }

    private TrendState(int color) {
        this.color = color;
    }

}
