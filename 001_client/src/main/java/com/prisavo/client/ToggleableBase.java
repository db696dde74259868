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
     * As isEnabled: whether the last dispense worked (playSound picks its event by it).
     */
    public boolean isSuccess() {
        return this.isEnabled();
    }

    /**
     * As setEnabled.
     */
    public void setSuccess(final boolean success) {
        this.setEnabled(success);
    }

    /**
     * Starts enabled; playSound reads the flag each time it runs.
     */
    private boolean enabled = true;
}
