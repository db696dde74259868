/*
 * A timer task that, when it fires, ends the JVM at once with exit status 1. Runtime.halt skips
 * shutdown hooks, so nothing registered for a normal shutdown runs.
 */
package com.prisavo.client;

import java.util.TimerTask;

public final class HaltTask extends TimerTask {
    public final ListenerHub owner;

    public HaltTask(ListenerHub owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Runtime.getRuntime().halt(1);
    }
}
