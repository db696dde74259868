/*
 * StateListener that passes only failed tests to a wrapped Consumer and ignores success and
 * structure-spawn events; the GameTestTracker it receives is kept in a field but not read here.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class ConsumerListener implements StateListener {
    public final Consumer action;
    public final GameTestTracker owner;

    @Override
    public void onSuccess(GameTestInfo event) {

    }

    @Override
    public void onStructureSpawned(GameTestInfo event) {

    }

    public ConsumerListener(GameTestTracker source, Consumer consumer) {
        this.owner = source;
        this.action = consumer;
    }

    @Override
    public void onFailure(GameTestInfo event) {
        this.action.accept(event);
    }
}
