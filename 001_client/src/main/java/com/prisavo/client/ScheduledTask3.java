package com.prisavo.client;

/**
 * What a slot (ProgressBlock) reports to when its contents change: the menu it belongs to, which
 * works out again what its other slots show from the changed container.
 */
public interface ScheduledTask3 {
    void slotChanged(ItemContainer container);
}
