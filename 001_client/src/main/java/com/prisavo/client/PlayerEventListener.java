/*
 * When the owner screen is enabled and the event is randomized, randomizes the owner's right panel
 * for count 0 and its left panel for count 1; any other count does nothing.
 */
package com.prisavo.client;

public final class PlayerEventListener implements MarkerInterface2 {
    public final SettingsScreen3 owner;

    @MarkerAnnotation
    public void onEvent(WeightedRangeSettings event) {
        if (!this.owner.isEnabled()) {
            return;
        }

        if (!event.isRandomized()) {
            return;
        }

        switch (event.getCount()) {
            case 0:
                this.owner.rightPanel.randomize();
                break;
            case 1:
                this.owner.leftPanel.randomize();
        }

    }

    public PlayerEventListener(SettingsScreen3 owner) {
        this.owner = owner;
    }
}
