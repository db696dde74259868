/*
 * Records one profiling pass at a time and writes a report file under debug/ with the given prefix
 * when the pass qualifies. startProfiling creates an ActiveTracker that reads the shared clock and
 * a counter raised on each call, keeps it as the active sink and returns it; wrapProfiler combines
 * it with another profiler when a recorder is given. writeLongTickReport takes the active sink's
 * store, resets the sink to NoOpSink so a pass is handled once, and writes the file when the
 * store's getFreeSize reaches thresholdTicks.
 */
package com.prisavo.client;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.LongSupplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TickRecorder {

    private static final Logger LOGGER = LogManager.getLogger();
    private final File directory;
    private int recordIndex;
    private final LongSupplier clock;
    private final long thresholdTicks;
    private ResourceSource2 activeSink = NoOpSink.INSTANCE;

    public TickRecorder(LongSupplier timeGetter, String prefix, long thresholdNanos) {
        this.clock = timeGetter;
        this.directory = new File("debug", prefix);
        this.thresholdTicks = thresholdNanos;
    }

    /**
     * Returns null for any name, so wrapProfiler given its result returns the profiler unchanged.
     */
    public static @Nullable TickRecorder lookup(String string) {
        return null;
    }

    public void writeLongTickReport() {
        if (this.activeSink != NoOpSink.INSTANCE) {
            final ResourceStore profilerresults = this.activeSink.getStore();
            this.activeSink = NoOpSink.INSTANCE;
            if (profilerresults.getFreeSize() >= this.thresholdTicks) {
                // The file name carries the local date and time to the second, in the pattern
                // yyyy-MM-dd_HH.mm.ss.
                final String s = "tick-results-" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".txt";
                final File file1 = new File(this.directory, s);
                profilerresults.isWithin(file1.toPath());
                LOGGER.info("Recorded long tick -- wrote info to: {}", file1.getAbsolutePath());
            }

        }
    }

    public ProfilerSection startProfiling() {
        this.activeSink = new ActiveTracker(this.clock, () -> this.recordIndex, false);
        // The tracker's supplier reads recordIndex when called, so it sees the value after this
        // increment.
        ++this.recordIndex;
        return this.activeSink;
    }

    public static ProfilerSection wrapProfiler(ProfilerSection profilerFiller, @Nullable TickRecorder tickTraceRecorder) {
        return tickTraceRecorder != null ? ProfilerSection.combine(tickTraceRecorder.startProfiling(), profilerFiller) : profilerFiller;
    }

}
