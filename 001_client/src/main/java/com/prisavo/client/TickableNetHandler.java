package com.prisavo.client;

/**
 * A network handler that its connection ticks once per tick.
 */
public interface TickableNetHandler extends ScreenHost {
    void tick();
}
