/*
 * A fork-join worker thread that logs its end, warning with the throwable when it stopped on an
 * exception and writing a debug line otherwise, before the normal termination runs.
 */
package com.prisavo.client;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;

public final class LoggingWorkerThread extends ForkJoinWorkerThread {
    public LoggingWorkerThread(ForkJoinPool forkJoinPool) {
        super(forkJoinPool);
    }

    @Override
    public void onTermination(Throwable exeption) {
        if (exeption != null) {
            Util.LOGGER.warn("{} died", getName(), exeption);
        } else {
            Util.LOGGER.debug("{} shutdown", getName());
        }
        // The parent's termination runs after logging on both paths.
        super.onTermination(exeption);
    }
}
