/*
 * Wraps two entities around the inherited pending flag: each tick that finds the flag set makes
 * secondary start a jump once and then clears the flag. active is a separate flag that tick never
 * reads.
 */
package com.prisavo.client;

public final class DirtyFlagHolder extends PendingTrigger {
    public final KillerRabbitEntity primary;
    private final KillerRabbitEntity secondary;

    private boolean active;
    public boolean isActive() {
        return this.active;
    }
    public boolean isDirty() {
        return this.pending;
    }

    public DirtyFlagHolder(final KillerRabbitEntity primary, final KillerRabbitEntity secondary) {
        super(secondary);
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void tick() {
        if (this.pending) {
            this.secondary.startJump();
            this.pending = false;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
