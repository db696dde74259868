/*
 * Abstract component with an enabled flag, false until set, whose subclasses create a Registry2
 * state.
 */
package com.prisavo.client;

public abstract class ToggleableComponent {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public abstract Registry2 createState();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
