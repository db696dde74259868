package com.prisavo.client;

/**
 * The flag byte that comes before a number argument's bounds in a buffer: bit 1 when a minimum
 * follows, bit 2 when a maximum follows.
 */
public final class ArgumentFlags {
    public static byte encode(boolean hasMin, boolean hasMax) {
        return (byte)((hasMin ? 1 : 0) | (hasMax ? 2 : 0));
    }

    public static boolean hasMin(byte flags) {
        return (flags & 1) != 0;
    }

    public static boolean hasMax(byte flags) {
        return (flags & 2) != 0;
    }
}
