package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's smart-animations option, which animates only the
 * textures on screen. The engine is not rebuilt (see DebugLabels), so every animated texture keeps
 * animating as the game does it and there is nothing to update.
 */
public final class SmartAnimations {
    private SmartAnimations() {
    }

    public static void update() {
    }
}
