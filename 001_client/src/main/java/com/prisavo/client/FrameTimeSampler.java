/*
 * Keeps the last 240 frame durations, in nanoseconds, in a fixed ring buffer and turns averages of
 * them into scaled rates. addSample writes at writeIndex and wraps it to 0, and count grows until
 * the buffer is full. averageNanos sums forward from startIndex, and getAverageRate scales that
 * average against a 60-per-second frame budget.
 */
package com.prisavo.client;

public final class FrameTimeSampler {
    public static final int SAMPLE_COUNT = 240;
    private final long[] samples = new long[SAMPLE_COUNT];
    private int count;
    private int writeIndex;
    private int startIndex;

    public void addSample(long timeNano) {
        this.samples[this.writeIndex] = timeNano;
        ++this.writeIndex;
        if (this.writeIndex == SAMPLE_COUNT) {
            this.writeIndex = 0;
        }

        if (this.count < SAMPLE_COUNT) {
            this.startIndex = 0;
            ++this.count;
        } else {
            this.startIndex = this.wrapIndex(this.writeIndex + 1);
        }

    }

    public int wrapIndex(int index) {
        return index % SAMPLE_COUNT;
    }

    public long[] getSamples() {
        return this.samples;
    }

    /**
     * With scaleMax 60 the budget is 16666666 ns, so an average of 33333332 ns with scaleFactor 30
     * gives 2.0 × 30 = 60.
     */
    public int toScaledRate(long timeNano, int scaleFactor, int scaleMax) {
        // the nanoseconds per frame are computed with integer division
        return (int)((double)timeNano / (1000000000L / scaleMax) * scaleFactor);
    }

    /**
     * Sums frameTimes samples from startIndex forward, wrapping past the end of the array, then
     * divides by frameTimes, which must be positive.
     */
    public long averageNanos(int frameTimes) {
        int endIndex = (this.startIndex + frameTimes) % SAMPLE_COUNT;
        long total = 0L;

        for(int index = this.startIndex; index != endIndex; index = this.wrapIndex(index + 1)) {
            total += this.samples[index];
        }

        return total / (long)frameTimes;
    }

    public int getAverageRate(int frameTimes, int scale) {
        long averageNanos = this.averageNanos(frameTimes);
        return this.toScaledRate(averageNanos, scale, 60);
    }

    public int getWriteIndex() {
        return this.writeIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }
}
