package com.prisavo.client;

public class OnOffState extends Callbacks {
    private final boolean enabled;

    public OnOffState(String name, Runnable onRun, Runnable onStop, boolean persistent) {
        super(name, onRun, onStop);
        this.enabled = persistent;
    }

    @Override
    public String toString() {
        // Renders as the name followed by the flag in brackets, e.g. "name[true]".
        return this.name + "[" + this.enabled + "]";
    }
}
