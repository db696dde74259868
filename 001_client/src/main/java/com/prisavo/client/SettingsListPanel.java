package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Counts the presses of one mouse button over the last second, for the key overlay to show.
 */
public final class SettingsListPanel {
    private static final long WINDOW_MILLIS = 1000L;
    private final Deque<Long> presses = new ArrayDeque<>();

    /**
     * Records one press at the current time.
     */
    public void randomize() {
        this.presses.addLast(Util.getMillis());
    }

    /**
     * The presses of the last second; older ones are dropped.
     */
    public int getCount() {
        long now = Util.getMillis();
        while (!this.presses.isEmpty() && now - this.presses.peekFirst() > WINDOW_MILLIS) {
            this.presses.removeFirst();
        }
        return this.presses.size();
    }
}
