package com.prisavo.client;

/**
 * Whom a team's name tags or death messages are shown to.
 */
public enum TeamVisibility {
    ALWAYS,
    NEVER,
    HIDE_FOR_OTHER_TEAMS,
    HIDE_FOR_OWN_TEAM
}
