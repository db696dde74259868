package com.prisavo.client;

/**
 * Stand-in for the outside engine's cape service, which downloads a player's cape image and sets
 * the player's cape location and reload time. The service is not reached here, so these do
 * nothing and a player keeps the cape of its profile textures.
 */
public final class CapeLoader {
    private CapeLoader() {
    }

    public static void downloadCape(AbstractClientPlayer player) {
        // Stand-in: no cape service is reached.
    }

    public static void reloadCape(AbstractClientPlayer player) {
        // Stand-in: no cape service is reached.
    }
}
