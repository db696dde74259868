package com.prisavo.client;

/**
 * The helper a test body gets (GameTestInfo hands one to ItemSettings.apply when the test
 * starts): it reaches the level the test runs in and ends, delays or chains the test's checks
 * through its GameTestInfo.
 */
public final class TestContext {
    private final GameTestInfo info;

    public TestContext(GameTestInfo info) {
        this.info = info;
    }

    public ServerLevel getLevel() {
        return this.info.getLevel();
    }

    /** Ends the test as a success, unless it has already failed. */
    public void succeed() {
        this.info.finishIfSuccessful();
    }

    /** Ends the test as a failure with the given message. */
    public void fail(String message) {
        this.info.fail(new FeatureException(message));
    }

    /** Runs the task once the test has run for the given number of ticks. */
    public void runAfterDelay(long delay, Runnable task) {
        this.info.runAfterDelay(delay, task);
    }

    /** A chain of checks tried in order, tick after tick, that finishes the test once all pass. */
    public GameTestSequence startSequence() {
        return this.info.createSequence();
    }
}
