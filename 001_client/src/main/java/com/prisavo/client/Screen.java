package com.prisavo.client;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The panel of the dedicated server's window. Closing the window sets closing once, so the server
 * is halted only once, then the panel closes the window it sits in.
 */
public final class Screen extends JComponent {
    public final AtomicBoolean closing = new AtomicBoolean();

    public void close() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }
}
