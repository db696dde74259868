/*
 * Samples a set of samplers each tick and writes them out in the background. Each tick is an
 * open/close pair. open builds the sampler set from levelStorage and starts every sampler, then
 * close records them and, for samplers with a listener, logs a TimedVersion in chunkHistory. A
 * save is due once tick requests it or the clock passes a deadline fixed at construction. It then
 * hands a snapshot to chunkStorage on saveExecutor, which closes the samplers, clears the history,
 * resets progress and reports the path. Every public tick method needs progress to be active.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.nio.file.Path;
import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

import javax.annotation.Nullable;

/**
 * Collects samples from a set of samplers every tick and, once a save is requested or ten seconds after creation have
 * passed, hands them to the chunk storage on a background executor.
 *
 */
public final class BackgroundSaver implements MenuHandler {
    /**
     * Per-sampler lists of TimedVersion entries that close appends to. chunkStorage.write reads
     * the map itself, not a copy, and the map is cleared after the write on the executor thread.
     */
    private final Map chunkHistory = new Object2ObjectOpenHashMap();
    /**
     * Starts as an empty immutable set, so nothing is iterated until the first open replaces it.
     */
    private Set savedChunks = ImmutableSet.of();
    private final Consumer startListener;
    private final LongSupplier clock;
    /**
     * The clock reading at construction plus 10 s in nanoseconds (10,000,000,000). It is never
     * moved, so once passed, the deadline check holds on every later close.
     */
    private final long nextSaveDeadline;
    @Nullable
    private static Consumer globalListener = null;
    private final SetProvider levelStorage;
    private final Executor saveExecutor;
    private final SwitchableProfiler progress;
    public static final int DEFAULT_INTERVAL = 10;
    /**
     * Volatile, so a request set under tick's lock is seen by close, which holds no lock.
     */
    private volatile boolean savePending;
    /**
     * Samplers read this through the supplier given in open. close swaps it for NoOpSink.INSTANCE
     * when saving, or for a fresh ActiveTracker otherwise.
     */
    private ResourceSource2 status;
    private final BenchmarkWriter chunkStorage;
    /**
     * Incremented by each open. The trackers' suppliers read it lazily, so they see the current
     * tick.
     */
    private int tickCount;
    private final Consumer completionListener;

    /**
     * Requests a save at the next close, if started.
     *
     */
    @Override
    public synchronized void tick() {
        if (isValid()) {
            savePending = true;
        }
    }

    public static void setGlobalListener(Consumer consumer) {
        globalListener = consumer;
    }

    /**
     * Ends sampling for the current tick, then saves now if one was requested or the deadline has passed, writing the
     * collected samples asynchronously.
     *
     */
    @Override
    public void close() {
        this.ensureStarted();
        // A close before any open does nothing beyond the started check.
        if (this.tickCount != 0) {

            for (MetricSampler sampler : (Set<MetricSampler>) savedChunks) {
                MetricSampler sampled = sampler;
                sampler.record(this.tickCount);
                if (sampler.hasListener()) {
                    TimedVersion version = new TimedVersion(Instant.now(), this.tickCount, this.status.getStore());
                    ((List)this.chunkHistory.computeIfAbsent(sampled, (sectorPos) -> Lists.newArrayList())).add(version);
                }
            }

            // Example: with the clock at 0 when the object was built, a close at 10,000,000,001 ns
            // saves even with no request.
            if (this.savePending || clock.getAsLong() > this.nextSaveDeadline) {
                savePending = false;
                // The next open builds samplers against this sink until a close that does not save
                // installs a new tracker.
                this.status = NoOpSink.INSTANCE;
                ResourceStore store = this.progress.getStore();
                this.startListener.accept(store);
                this.saveAsync(store);
            } else {
                this.status = new ActiveTracker(clock, () -> this.tickCount, false);
            }
        }
    }

    @Override
    public void open() {
        this.ensureStarted();
        // The supplier returns status at call time, not at creation.
        this.savedChunks = this.levelStorage.createSet(() -> this.status);

        for (MetricSampler chunk : (Set<MetricSampler>) savedChunks) {
            chunk.start();
        }

        ++this.tickCount;
    }

    private void ensureStarted() {
        if (!isValid()) {
            throw new IllegalStateException("Not started!");
        }
    }

    @Override
    public ProfilerSection getContents() {
        return ProfilerSection.combine(this.progress.getState(), this.status);
    }

    public static BackgroundSaver create(SetProvider profilerSetProvider, LongSupplier memoryUsageGetter, Executor saveExecutor, BenchmarkWriter chunkProgressSaver, Consumer saveStartListener, Consumer saveEndListener) {
        return new BackgroundSaver(profilerSetProvider, memoryUsageGetter, saveExecutor, chunkProgressSaver, saveStartListener, saveEndListener);
    }

    @Override
    public boolean isValid() {
        return progress.isActive();
    }

    private void saveAsync(ResourceStore report) {
        // Copied, so the executor keeps this tick's samplers even if a later open replaces
        // savedChunks.
        HashSet set = new HashSet(this.savedChunks);
        this.saveExecutor.execute(() -> {
            Path path = this.chunkStorage.write(set, this.chunkHistory, report);

            for (MetricSampler chunk : (Set<MetricSampler>) set) {
                chunk.close();
            }

            this.chunkHistory.clear();
            this.progress.reset();
            this.completionListener.accept(path);
        });
    }

    private BackgroundSaver(SetProvider levelStorage, LongSupplier clock, Executor saveExecutor, BenchmarkWriter chunkStorage, Consumer startListener, Consumer completionListener) {
        this.levelStorage = levelStorage;
        this.clock = clock;
        this.progress = new SwitchableProfiler(clock, () -> this.tickCount);
        this.saveExecutor = saveExecutor;
        this.chunkStorage = chunkStorage;
        this.startListener = startListener;
        // Joined with andThen, so the given listener runs before the global one.
        this.completionListener = BackgroundSaver.globalListener == null ? completionListener : completionListener.andThen(BackgroundSaver.globalListener);
        this.nextSaveDeadline = clock.getAsLong() + TimeUnit.NANOSECONDS.convert(10L, TimeUnit.SECONDS);
        this.status = new ActiveTracker(clock, () -> this.tickCount, false);
        // Enabling progress makes isValid true, which tick, open and close require.
        this.progress.enable();
    }

}
