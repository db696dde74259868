package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom sky colours (as CustomColors): no pack's
 * overrides are read, so the colour is handed back as the game gives it.
 */
public final class SkyColorUtil {
    private SkyColorUtil() {
    }

    public static Vector3 getSkyColor(Vector3 color, Object level, Entity viewEntity, float partialTicks) {
        return color;
    }
}
