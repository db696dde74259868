/*
 * Drawable base whose isPersistent always returns true.
 */
package com.prisavo.client;

public abstract class PersistentBase extends DrawHelper implements Drawable {
    public boolean isPersistent() {
        return true;
    }
}
