/*
 * Lookup table that maps VisibilityMode ordinals ALL, HIDDEN and BLOCKED to case numbers 1, 2 and
 * 3, built once when the class loads.
 */
package com.prisavo.client;

// Ordinal lookup table used by switches over VisibilityMode.
public final class VisibilitySwitchMap2 {
    public static final int[] $SwitchMap$com$prisavo$client$VisibilityMode = new int[VisibilityMode.values().length];

    static {
        // Each assignment is caught separately, so a constant absent at run time leaves its slot
        // at 0 while the others still fill.
        try {
            $SwitchMap$com$prisavo$client$VisibilityMode[VisibilityMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$VisibilityMode[VisibilityMode.HIDDEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$VisibilityMode[VisibilityMode.BLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
