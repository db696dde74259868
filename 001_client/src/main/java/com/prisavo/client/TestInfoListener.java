package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Attached to each test that TaskBatches schedules: reports where its structure was spawned and
 * how the test ended. Failures go through FailureLogger, so required and optional ones are told
 * apart the same way.
 */
public final class TestInfoListener implements StateListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final FailureLogger FAILURES = new FailureLogger();
    private final GameTestInfo info;
    private final TickableRegistry ticker;
    private final BlockPos pos;

    public TestInfoListener(GameTestInfo info, TickableRegistry ticker, BlockPos pos) {
        this.info = info;
        this.ticker = ticker;
        this.pos = pos;
    }

    @Override
    public void onStructureSpawned(GameTestInfo spawned) {
        LOGGER.debug("{} spawned at {} (asked for {})", spawned.getTestName(), spawned.getOrigin(), this.pos);
    }

    @Override
    public void onSuccess(GameTestInfo passed) {
        LOGGER.info("{} passed after {} ms", passed.getTestName(), passed.getElapsedMillis());
    }

    @Override
    public void onFailure(GameTestInfo failed) {
        FAILURES.logFailure(failed);
    }
}
