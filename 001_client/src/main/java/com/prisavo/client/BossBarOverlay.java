package com.prisavo.client;

/**
 * How a boss bar is drawn; only the plain progress bar is known to the client.
 */
public enum BossBarOverlay {
    PROGRESS("progress");

    private final String name;

    BossBarOverlay(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unknown names fall back to PROGRESS.
     */
    public static BossBarOverlay fromName(String name) {
        for (BossBarOverlay overlay : values()) {
            if (overlay.name.equals(name)) {
                return overlay;
            }
        }
        return PROGRESS;
    }
}
