package com.prisavo.client;

public interface Callback7 {
    /**
     * NONE is one shared instance for callers that need a default listener.
     */
    Callback7 NONE = new NoOpListener2();

    void onEvent(RemovalReason reason);

    void onReset();
}
