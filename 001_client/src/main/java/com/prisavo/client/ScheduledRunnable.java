package com.prisavo.client;

/**
 * The stonecutter's input container. Every change is reported to the menu, and then its slot
 * update listener is run.
 */
public final class ScheduledRunnable extends ItemStackHandler {
    public final StonecutterMenu owner;

    public ScheduledRunnable(StonecutterMenu owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    public void tick() {
        super.tick();
        this.owner.slotsChanged(this);
        this.owner.slotUpdateListener.run();
    }
}
