package com.prisavo.client;

import java.util.Locale;

/**
 * Reordering the constants changes their ordinal() values and the order returned by values().
 */
public enum VisibilityMode {
    ALL, HIDDEN, BLOCKED;

    /**
     * The key a team's packet carries for this mode: the constant's name in lower case.
     */
    public final String text = this.name().toLowerCase(Locale.ROOT);
}
