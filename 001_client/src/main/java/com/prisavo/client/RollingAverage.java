package com.prisavo.client;

/**
 * Ring buffer of the most recent samples that returns a trimmed mean after each insert.
 */
public class RollingAverage {
    private int head;
    private final long[] samples;
    private int count;
    
    public long addSample(long value) {
        if (count < samples.length) {
            ++count;
        }

        samples[head] = value;
        head = (head + 1) % samples.length;
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE, sum = 0L;

        int i = 0;
        for(; i < count; ++i) {
            long l = samples[i];
            sum += l;
            min = Math.min(min, l);
            max = Math.max(max, l);
        }

        // with more than two samples, the extremes are left out of the average
        if (count > 2) {
            // Samples 1, 5, 9, 3: sum 18 minus (1 + 9) is 8, divided by 2 gives 4.
            return (sum - (min + max)) / (long) (count - 2);
        }

        // With one or two samples this is a plain mean, but a non-positive sum returns 0.
        if (sum > 0L) {
            return sum / (long) count;
        }

        return 0L;
    }

    /**
     * Same as addSample; the level renderer's frame timing calls it by this name.
     */
    public long registerValueAndGetMean(long value) {
        return this.addSample(value);
    }

    /**
     * Size must be at least 1, or addSample fails on its first write.
     */
    public RollingAverage(int size) {
        samples = new long[size];
    }
}
