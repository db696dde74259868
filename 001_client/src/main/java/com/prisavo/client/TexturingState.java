package com.prisavo.client;

/**
 * A texturing piece: setup sets the texture matrix, clear resets it; all behaviour comes from Callbacks.
 */
public class TexturingState extends Callbacks {

    public TexturingState(final String name, final Runnable setup, final Runnable clear) {
        super(name, setup, clear);
    }

}
