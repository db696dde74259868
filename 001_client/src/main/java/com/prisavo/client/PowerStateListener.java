/*
 * Watches one game test in a batch. A success or a failure both call advance, which acts only once
 * condition reports done. It then runs the sink's after-batch step on the runner's level, and only
 * after that asks the runner to start batch step + 1.
 */
package com.prisavo.client;

public final class PowerStateListener implements StateListener {
    public final TestBatch sink;
    public final TestBatchRunner context;
    public final GameTestTracker condition;
    public final int step;

    public PowerStateListener(TestBatchRunner context, GameTestTracker condition, TestBatch sink, int step) {
        this.context = context;
        this.condition = condition;
        this.sink = sink;
        this.step = step;
    }

    @Override
    public void onSuccess(GameTestInfo testInfo) {
        this.advance();
    }

    /**
     * Spawning the structure never advances, so the next batch waits for a success or failure.
     */
    @Override
    public void onStructureSpawned(GameTestInfo testInfo) {
    }

    private void advance() {
        // Results that arrive while condition is not yet done are ignored, so the next batch
        // starts only from a call made after completion.
        if (this.condition.isDone()) {
            this.sink.runAfterBatch(this.context.level);
            this.context.runBatch(this.step + 1);
        }
    }

    @Override
    public void onFailure(GameTestInfo testInfo) {
        this.advance();
    }
}
