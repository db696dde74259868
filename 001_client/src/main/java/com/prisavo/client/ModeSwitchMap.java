/*
 * Maps BuildPermission ordinals to case numbers, ALLOWED to 1 and CREATIVE_ONLY to 2; every other
 * constant stays at 0.
 */
package com.prisavo.client;

// Ordinal lookup table for switches over BuildPermission
public final class ModeSwitchMap {

    public static final int[] $SwitchMap$com$prisavo$client$BuildPermission = new int[BuildPermission.values().length];

    static {
        try {
            // Each entry has its own catch, so a missing constant skips only that entry.
            $SwitchMap$com$prisavo$client$BuildPermission[BuildPermission.ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$BuildPermission[BuildPermission.CREATIVE_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
