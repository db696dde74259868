package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Attached to each test that TaskBatches schedules. It counts the test's runs: a test whose data
 * allows more than one attempt (GameTestInfo.isAutomatic) is run again at the same position through
 * the same ticker until it has its required successes (getAttempts) or has used its max attempts
 * (getRotation); falling short fails the first run with a NotEnoughSuccessesException. A test with
 * a single attempt is only reported. Failures go through FailureLogger, so required and optional
 * ones are told apart the same way.
 */
public final class TestInfoListener implements StateListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final FailureLogger FAILURES = new FailureLogger();
    private final GameTestInfo info;
    private final TickableRegistry ticker;
    private final BlockPos pos;
    private int attempts;
    private int successes;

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
        ++this.attempts;
        ++this.successes;
        LOGGER.info("{} passed after {} ms", passed.getTestName(), passed.getElapsedMillis());
        this.afterRun(passed);
    }

    @Override
    public void onFailure(GameTestInfo failed) {
        ++this.attempts;
        if (!this.info.isAutomatic()) {
            FAILURES.logFailure(failed);
            return;
        }
        LOGGER.info("{} failed attempt {} of {}", failed.getTestName(), this.attempts, this.info.getRotation());
        this.afterRun(failed);
    }

    private void afterRun(GameTestInfo run) {
        if (!this.info.isAutomatic()) {
            return;
        }
        if (this.successes >= this.info.getAttempts()) {
            LOGGER.info("{} passed {} of {} attempts", this.info.getTestName(), this.successes, this.attempts);
        } else if (this.attempts >= this.info.getRotation()) {
            // The first run stands for the test in its batch's tracker, so the outcome is put there.
            this.info.fail(new NotEnoughSuccessesException(this.attempts, this.successes, run));
            FAILURES.logFailure(this.info);
        } else {
            this.rerun();
        }
    }

    /**
     * Starts a fresh run of the same test data, with the same rotation, at the same position. The
     * run is registered and spawned as TaskBatches.scheduleTick does, with this listener attached so
     * the counts carry over.
     */
    private void rerun() {
        GameTestInfo next = new GameTestInfo(this.info.getTestData(), this.baseRotation(), this.info.getLevel());
        next.start();
        this.ticker.add(next);
        next.addListener(this);
        next.spawnStructure(this.pos, TaskBatches.DELAY);
    }

    /**
     * GameTestInfo combines the data's own rotation with the one it is given; this is the given one
     * that yields the first run's combined rotation again.
     */
    private Rotation3 baseRotation() {
        for (Rotation3 rotation : Rotation3.values()) {
            if (this.info.getTestData().getRarity().combine(rotation) == this.info.getTestFunction()) {
                return rotation;
            }
        }
        return Rotation3.NONE;
    }
}
