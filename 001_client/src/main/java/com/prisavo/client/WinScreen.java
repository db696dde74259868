package com.prisavo.client;

/**
 * The screen shown once the game is won. ClientPlayer leaves it open while the player stands in a
 * portal (as it does a pause screen); it closes like any screen, back to the game.
 */
public final class WinScreen extends Screen2 {
    public WinScreen() {
        super();
    }
}
