/*
 * Reports a test as done through TestRunner.onTestDone, using the stored level and tracker. It
 * does this the same way on success and on failure, and does nothing when the structure spawns.
 */
package com.prisavo.client;

/**
 * Listener that reports the test as done when it succeeds or fails.
 */
public final class ReplyHandler implements StateListener {
    private final ServerLevel owner;
    private final GameTestTracker test;

    @Override
    public void onStructureSpawned(GameTestInfo info) {

    }

    public ReplyHandler(ServerLevel owner, GameTestTracker test) {
        this.owner = owner;
        this.test = test;
    }

    @Override
    public void onSuccess(GameTestInfo info) {
        TestRunner.onTestDone(owner, test);
    }

    @Override
    public void onFailure(GameTestInfo info) {
        TestRunner.onTestDone(owner, test);
    }
}
