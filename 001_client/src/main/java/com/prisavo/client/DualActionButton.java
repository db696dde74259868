package com.prisavo.client;

/**
 * Button that runs one Runnable on press and another on release. All of its behaviour lives in
 * Callbacks.
 */
public final class DualActionButton extends Callbacks {
    public DualActionButton(String message, Runnable onPress, Runnable onRelease) {
        super(message, onPress, onRelease);
    }
}
