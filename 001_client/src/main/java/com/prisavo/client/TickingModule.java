package com.prisavo.client;

/**
 * A HUD module that reacts to the client tick: ModuleEventForwarder calls onTick on every enabled
 * module of this kind on each client tick.
 */
public interface TickingModule {
    void onTick();
}
