package com.prisavo.client;

public abstract class PersistentBase extends DrawHelper implements Renderable3 {
    /**
     * Always reports persistent; subclasses override to change this.
     */
    public boolean isPersistent() {
        return true;
    }
}
