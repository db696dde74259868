package com.prisavo.client;

/**
 * An output-target piece: setup binds the target, clear restores it. All of its behaviour lives in
 * Callbacks.
 */
public final class OutputTargetState extends Callbacks {
    public OutputTargetState(String name, Runnable setup, Runnable clear) {
        super(name, setup, clear);
    }
}
