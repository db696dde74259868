/*
 * Prebuilds one ByteTag per byte value: slot i holds i - 128, so slot 0 is -128 and slot 255 is
 * 127.
 */
package com.prisavo.client;

public final class ByteCache {
    private ByteCache() {}

    public static final ByteTag[] BYTE_VALUES = new ByteTag[256];

    static {
        for (int i = 0; i < BYTE_VALUES.length; i++) {
            BYTE_VALUES[i] = new ByteTag((byte) (i - 128));
        }
    }
}
