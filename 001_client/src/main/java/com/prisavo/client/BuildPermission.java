package com.prisavo.client;

/**
 * Who may pick up a landed arrow: nobody, anyone, or only a player in creative mode. Saved in the
 * arrow's tag as its ordinal and read back through fromId.
 */
public enum BuildPermission {
    DISALLOWED,
    ALLOWED,
    CREATIVE_ONLY;

    public static BuildPermission fromId(int id) {
        return values()[id];
    }
}
