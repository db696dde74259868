/*
 * Holds only int constants with the values 0, 128 and 256. Several names share each value, so a
 * stored value cannot show which name produced it.
 */
package com.prisavo.client;

public final class ModeFlags {
    public static final int FLAG_256_B = 256;
    public static final int FLAG_256_A = 256;
    public static final int NONE = 0;
    public static final int FLAG_128_B = 128;
    public static final int FLAG_256_D = 256;
    public static final int FLAG_128_A = 128;
    public static final int FLAG_128_C = 128;
    public static final int FLAG_256_C = 256;
    public static final int FLAG_256_E = 256;
    public static final int FLAG_0_A = 0;
    public static final int FLAG_0_B = 0;
    public static final int FLAG_256_F = 256;
}
