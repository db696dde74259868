package com.prisavo.client;

public interface EntityLevelCallback {
    /**
     * NONE is one shared instance for callers that need a default listener.
     */
    EntityLevelCallback NONE = new NoOpEntityLevelCallback();

    void onEvent(RemovalReason reason);

    void onReset();
}
