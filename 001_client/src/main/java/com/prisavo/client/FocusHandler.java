/*
 * Focus listener that keeps a reference to a screen and does nothing when focus is gained.
 */
package com.prisavo.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class FocusHandler extends FocusAdapter {
    public final Screen screen;

    public FocusHandler(Screen screen) {
        this.screen = screen;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
    }

}
