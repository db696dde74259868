package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom sky colours (as CustomColors and SkyColorUtil):
 * no pack's overrides are read, so the sky colour is handed back as the game gives it.
 */
public final class SkyColorModifier {
    private SkyColorModifier() {
    }

    public static Vector3 modify(Vector3 color, Object level, double x, double y, double z) {
        return color;
    }
}
