/*
 * Immutable holder, fixed at construction, of an entry's label and title plus its visible, locked
 * and enabled flags.
 */
package com.prisavo.client;

public final class ConfigEntry2 {

    public final boolean visible, locked, enabled;
    public final String label, title;

    public ConfigEntry2(boolean visible, String label, String title, boolean locked, boolean enabled) {
        this.visible = visible;
        this.label = label;
        this.title = title;
        this.locked = locked;
        this.enabled = enabled;
    }

}
