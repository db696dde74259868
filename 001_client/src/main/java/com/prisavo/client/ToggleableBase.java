package com.prisavo.client;

public abstract class ToggleableBase extends ThrowableDispenseBehavior {
    @Override
    public void playSound(final WorldAccessor accessor) {
        // level event 1000 when enabled, 1001 otherwise
        accessor.getLevel().levelEventAt((isEnabled() ? 1000 : 1001), accessor.getPos(), 0);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts enabled; playSound reads the flag each time it runs.
     */
    private boolean enabled = true;
}
