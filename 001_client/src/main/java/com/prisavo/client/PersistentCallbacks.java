package com.prisavo.client;

public class PersistentCallbacks extends Callbacks {
    private final boolean persistent;

    public PersistentCallbacks(String name, Runnable onRun, Runnable onStop, boolean persistent) {
        super(name, onRun, onStop);
        this.persistent = persistent;
    }

    @Override
    public String toString() {
        // Renders as the name followed by the flag in brackets, e.g. "name[true]".
        return this.name + "[" + this.persistent + "]";
    }
}
