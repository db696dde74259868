package com.prisavo.client;

/**
 * A named piece of render state: one callback sets it up, the other clears it again.
 */
public abstract class Callbacks {
    /** Render output goes to the target that is bound; the game renderer's extra targets are not rebuilt. */
    protected static final OutputTargetState mainTarget = new OutputTargetState("main_target", () -> {
    }, () -> {
    });

    protected final String name;
    private final Runnable setup;
    private final Runnable clear;

    public Callbacks(String name, Runnable setup, Runnable clear) {
        this.name = name;
        this.setup = setup;
        this.clear = clear;
    }

    public void activate() {
        this.setup.run();
    }

    public void deactivate() {
        this.clear.run();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
