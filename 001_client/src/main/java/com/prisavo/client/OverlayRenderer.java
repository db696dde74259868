package com.prisavo.client;

/**
 * Owns the client's overlay texture (Minecraft.overlayRenderer), which the "overlay" render state
 * shows and hides around its draws.
 */
public final class OverlayRenderer {
    private final OverlayTexture overlay = new OverlayTexture();

    public OverlayTexture getOverlay() {
        return this.overlay;
    }
}
