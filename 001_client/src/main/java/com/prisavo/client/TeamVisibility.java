package com.prisavo.client;

import java.util.Locale;

/**
 * Whom a team's name tags or death messages are shown to.
 */
public enum TeamVisibility {
    ALWAYS,
    NEVER,
    HIDE_FOR_OTHER_TEAMS,
    HIDE_FOR_OWN_TEAM;

    /**
     * The key a team's packet carries for this setting: the constant's name in lower case.
     */
    public final String topColor = this.name().toLowerCase(Locale.ROOT);
}
