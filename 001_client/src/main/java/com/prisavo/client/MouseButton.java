/*
 * Maps button ids 0 to 2 to LEFT, RIGHT and MIDDLE; higher ids to UNKNOWN.
 */
package com.prisavo.client;

public enum MouseButton {
    LEFT, RIGHT, MIDDLE, UNKNOWN;

    public static MouseButton byId(int idIn) {
        return idIn < values().length - 1 ? values()[idIn] : MouseButton.UNKNOWN;
    }
}
