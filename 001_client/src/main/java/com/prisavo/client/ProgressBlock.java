package com.prisavo.client;

public final class ProgressBlock extends Slot {

    private final ScheduledTask3 tracker;

    public ProgressBlock(ScheduledTask3 tracker, ItemContainer inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.tracker = tracker;
    }

    @Override
    public void setChanged() {
        // The parent setChanged runs first, then the current distance is reported.
        super.setChanged();
        this.tracker.slotChanged(this.container);
    }
}
