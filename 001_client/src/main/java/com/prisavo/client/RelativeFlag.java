package com.prisavo.client;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which values of a player position packet are offsets from the current ones rather than absolute.
 * On the wire the set is one byte, bit i set for the flag of ordinal i.
 */
public enum RelativeFlag {
    X, Y, Z, YAW, PITCH;

    private final int mask = 1 << this.ordinal();

    public static Set unpack(int bits) {
        Set<RelativeFlag> flags = EnumSet.noneOf(RelativeFlag.class);
        for (RelativeFlag flag : values()) {
            if ((bits & flag.mask) == flag.mask) {
                flags.add(flag);
            }
        }
        return flags;
    }

    public static int pack(Set flags) {
        int bits = 0;
        for (Object flag : flags) {
            bits |= ((RelativeFlag) flag).mask;
        }
        return bits;
    }
}
