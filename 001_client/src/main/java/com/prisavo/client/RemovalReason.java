package com.prisavo.client;

/**
 * Why an entity left its level: killed and discarded entities are destroyed, an entity unloaded
 * with its chunk is saved, one that changed dimension is neither.
 */
public enum RemovalReason {
    KILLED(true, false),
    DISCARDED(true, false),
    UNLOADED_TO_CHUNK(false, true),
    CHANGED_DIMENSION(false, false);

    private final boolean destroy;
    private final boolean save;

    RemovalReason(boolean destroy, boolean save) {
        this.destroy = destroy;
        this.save = save;
    }

    public boolean shouldDestroy() {
        return destroy;
    }

    public boolean shouldSave() {
        return save;
    }
}
