/*
 * Handles the server window's close event, shutting the server down at most once.
 */
package com.prisavo.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public final class ServerCloseListener extends WindowAdapter {
    public final ServerThread server;
    public final Screen shutdownState;
    public final JFrame frame;

    @Override
    public void windowClosing(WindowEvent event) {
        // The atomic getAndSet on the shared flag lets only the first close event retitle the
        // frame, halt the server and close the screen.
        if (!this.shutdownState.closing.getAndSet(true)) {
            this.frame.setTitle("Minecraft server - shutting down!");
            this.server.halt(true); this.shutdownState.close();
        }
    }

    public ServerCloseListener(Screen shutdownState, JFrame frame, ServerThread server) {
        this.shutdownState = shutdownState; this.frame = frame; this.server = server;
    }
}
