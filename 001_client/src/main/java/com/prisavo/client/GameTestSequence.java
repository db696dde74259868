package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A chain of checks that a test runs in order, one tick after another. A check that throws is not
 * met yet and is tried again on the next tick; once every check has passed the test is finished as
 * a success. When the test runs out of time, tickLast tries once more and a check that still
 * throws fails the test.
 */
public final class GameTestSequence {
    private final GameTestInfo parent;
    private final List<Runnable> events = Lists.newArrayList();
    /** Index of the first check that has not passed yet. */
    private int next;

    public GameTestSequence(GameTestInfo parent) {
        this.parent = parent;
    }

    /** Adds a check at the end of the chain (the test helper builds its chains with it). */
    public GameTestSequence thenExecute(Runnable event) {
        this.events.add(event);
        return this;
    }

    public void tick(long tick) {
        try {
            this.runEvents();
        } catch (Exception notYetMet) {
            // The check is tried again on the next tick.
        }
    }

    public void tickLast(long tick) {
        try {
            this.runEvents();
        } catch (Exception failed) {
            this.parent.fail(failed);
        }
    }

    private void runEvents() {
        while (this.next < this.events.size()) {
            this.events.get(this.next).run();
            ++this.next;
        }
        this.parent.finishIfSuccessful();
    }
}
