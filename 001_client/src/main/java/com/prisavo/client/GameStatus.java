/*
 * Game outcome states. getKey gives the lower-case name, and fromName matches names
 * case-insensitively, returning ONGOING for unknown names.
 */
package com.prisavo.client;

import java.util.Locale;

public enum GameStatus {

    ONGOING, VICTORY, LOSS, STOPPED;

    public String getKey() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public static GameStatus fromName(String name) {
        for(GameStatus c : values()) {
            if (name.equalsIgnoreCase(c.name())) {
                return c;
            }
        }

        return ONGOING;
    }
}
