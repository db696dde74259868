package com.prisavo.client;

public final class TransparencyState extends Callbacks {

    /**
     * Adds nothing to Callbacks; all three arguments pass straight through.
     */
    public TransparencyState(String name, Runnable setup, Runnable clear) {
        super(name, setup, clear);
    }
}
