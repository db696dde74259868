/*
 * Callback receiving both the previous and the new boolean state on a change.
 */
package com.prisavo.client;

public interface ToggleListener2 {
    void onStateChanged(boolean oldState, boolean newState);
}
