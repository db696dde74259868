/*
 * Two int tables are indexed by the ordinals of Mirror and Rotation3 and filled once when the
 * class is initialized. A constant with no assignment keeps 0, which matches no case. Each store
 * is wrapped to catch NoSuchFieldError, so a constant that doesn't exist leaves its slot at 0 and
 * class initialization goes on.
 */
package com.prisavo.client;

// Lookup tables mapping enum ordinals to switch case indices
public final class EnumSwitchMaps3 {
    /**
     * Sized by the number of Rotation3 constants inside the static block, after the Mirror table;
     * any Rotation3 constant besides the three assigned below maps to 0.
     */
    public static final int[] $SwitchMap$com$prisavo$client$Rotation;
    public static final int[] $SwitchMap$com$prisavo$client$Mirror = new int[Mirror.values().length];

    static {
        try {
            $SwitchMap$com$prisavo$client$Mirror[Mirror.LEFT_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$prisavo$client$Mirror[Mirror.FRONT_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];

        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_180.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
