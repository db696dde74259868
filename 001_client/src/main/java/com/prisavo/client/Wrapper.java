package com.prisavo.client;

import java.util.Random;

/**
 * The picker a plain number decodes to: it always gives that number. RandomPicker2.CODEC reads a
 * bare integer as one (fromLeft) and writes one back as the bare integer (getValue).
 */
public final class Wrapper extends RandomPicker2 {
    private final int value;

    private Wrapper(int value) {
        this.value = value;
    }

    public static Wrapper fromLeft(Integer value) {
        return new Wrapper(value);
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public int roll(Random random, ClampedRange range) {
        return this.value;
    }

    @Override
    public PickerType getType() {
        return PickerType.LEFT_TYPE;
    }

    @Override
    public String toString() {
        return Integer.toString(this.value);
    }
}
