package com.prisavo.client;

public final class ProgressBlock extends Slot {

    private final ScheduledTask3 tracker;

    public ProgressBlock(ScheduledTask3 tracker, ItemContainer inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.tracker = tracker;
    }

    @Override
    public void tick() {
        // The parent tick runs first, then the current distance is reported.
        super.tick();
        this.tracker.slotChanged(this.totalDistance);
    }
}
