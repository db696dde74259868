package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.concurrent.Semaphore;

import javax.annotation.Nullable;

/**
 * Guards against a structure being used from two threads at once: a failed access becomes a crash
 * report that names the structure and the thread that tripped over it.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * Takes the structure's only permit without waiting; when another thread holds it, throws.
     */
    public static void requireLock(Semaphore lock, @Nullable ErrorSupplier<Pair<Thread, StackTraceElement[]>> recorder, String name) {
        if (!lock.tryAcquire()) {
            throw createException(name, recorder);
        }
    }

    /**
     * The recorder, when there is one, also keeps the failing access, so the fault can be traced later.
     */
    public static ReportedException createException(String name, @Nullable ErrorSupplier<Pair<Thread, StackTraceElement[]>> recorder) {
        Thread thread = Thread.currentThread();
        if (recorder != null) {
            recorder.record(Pair.of(thread, thread.getStackTrace()));
        }
        CrashReport report = new CrashReport("Accessing " + name + " from multiple threads", new IllegalStateException("Accessing " + name + " from multiple threads"));
        report.addCategory("Thread").addDetail("Name", thread.getName());
        return new ReportedException(report);
    }
}
