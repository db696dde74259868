package com.prisavo.client;

public final class ActionPair extends Callbacks {

    /**
     * Adds nothing to Callbacks; all three arguments pass straight through.
     */
    public ActionPair(String name, Runnable runnable1, Runnable runnable2) {
        super(name, runnable1, runnable2);
    }
}
