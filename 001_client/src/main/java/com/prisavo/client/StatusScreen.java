package com.prisavo.client;

/**
 * What the title menu's online button opens: the entry to the online worlds. As soon as it is
 * shown it hands over to the list of online worlds (MatchListScreen), which runs the service's
 * availability and eligibility checks itself; that list's back button returns to the screen this
 * one was opened from.
 */
public final class StatusScreen extends Screen2 {
    private final Screen2 lastScreen;

    public StatusScreen(Screen2 lastScreen) {
        this.lastScreen = lastScreen;
    }

    @Override
    public void init() {
        this.minecraft.setScreen(new MatchListScreen(this.lastScreen));
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.lastScreen);
    }
}
