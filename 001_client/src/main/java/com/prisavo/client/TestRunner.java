package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reports a run of tests once every test of its tracker has finished: how many failed, required
 * and optional apart, with the tracker's progress line, to the log and to the players of the level.
 */
public final class TestRunner {
    private static final Logger LOGGER = LogManager.getLogger();

    private TestRunner() {
    }

    /**
     * Does nothing while some test of the tracker is still running.
     */
    public static void onTestDone(ServerLevel level, GameTestTracker tracker) {
        if (!tracker.isDone()) {
            return;
        }
        String summary = tracker.size() + " tests done, " + tracker.countUnlocked() + " required and " + tracker.countCompleted() + " optional failed " + tracker.buildProgressString();
        LOGGER.info(summary);
        for (ServerSidePlayer player : level.getPlayers()) {
            player.sendMessage(new PlainTextComponent(summary), Util.NIL_UUID);
        }
    }
}
