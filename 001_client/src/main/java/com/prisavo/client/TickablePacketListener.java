package com.prisavo.client;

/**
 * A packet listener that its connection ticks once per tick.
 */
public interface TickablePacketListener extends ScreenHost {
    void tick();
}
