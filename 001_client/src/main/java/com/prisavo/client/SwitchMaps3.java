/*
 * Lookup tables from enum ordinals to small case numbers. For Mirror, LEFT_RIGHT maps to 1 and
 * FRONT_BACK to 2; for Rotation3, CLOCKWISE_180 maps to 1, COUNTERCLOCKWISE_90 to 2 and
 * CLOCKWISE_90 to 3. Unlisted constants keep 0.
 */
package com.prisavo.client;

public final class SwitchMaps3 {

    public static final int[] MIRROR_SWITCH_MAP = new int[Mirror.values().length];
    public static final int[] ROTATION_SWITCH_MAP;

    static {
        // Each assignment is guarded on its own, so a constant missing at run time affects only
        // its own entry, which stays 0.
        try {
            SwitchMaps3.MIRROR_SWITCH_MAP[Mirror.LEFT_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMaps3.MIRROR_SWITCH_MAP[Mirror.FRONT_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        ROTATION_SWITCH_MAP = new int[Rotation3.values().length];
        try {
            SwitchMaps3.ROTATION_SWITCH_MAP[Rotation3.CLOCKWISE_180.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMaps3.ROTATION_SWITCH_MAP[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SwitchMaps3.ROTATION_SWITCH_MAP[Rotation3.CLOCKWISE_90.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
