package com.prisavo.client;

/**
 * Describes a task together with a callback; all behaviour comes from Callbacks.
 */
public class CallbackTask extends Callbacks {

    public CallbackTask(final String description, final Runnable task, final Runnable callback) {
        super(description, task, callback);
    }

}
