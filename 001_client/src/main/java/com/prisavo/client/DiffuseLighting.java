package com.prisavo.client;

/**
 * Another name the hud uses for the item lighting of Lighting.setup: true mirrors the lights for
 * the off-hand slot, false puts the plain directions back.
 */
public final class DiffuseLighting {
    private DiffuseLighting() {
    }

    public static void setEnabled(boolean mirrored) {
        Lighting.setup(mirrored);
    }
}
