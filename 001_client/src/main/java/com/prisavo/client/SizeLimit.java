/*
 * An immutable integer limit, with DEFAULT set to 1000.
 */
package com.prisavo.client;

public final class SizeLimit {
    public static final SizeLimit DEFAULT = new SizeLimit(1000);

    private final int value;

    public int getValue() {
        return value;
    }

    public SizeLimit(int value) {
        this.value = value;
    }
}
