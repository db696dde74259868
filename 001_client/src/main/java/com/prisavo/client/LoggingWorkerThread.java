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
            Errors.LOGGER.warn("{} died", getName(), exeption);
        } else {
            Errors.LOGGER.debug("{} shutdown", getName());
        }
        super.onTermination(exeption);
    }
}
