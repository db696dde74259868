/*
 * Time constants in nanoseconds, plus a helper that scales a range of seconds by 20.
 */
package com.prisavo.client;

import java.util.concurrent.TimeUnit;

public final class TimeUtil
{
    public static final long SECOND_NANOS = TimeUnit.SECONDS.toNanos(1L);
    public static final long MILLISECOND_NANOS = TimeUnit.MILLISECONDS.toNanos(1L);

    public static ParticleCounter scaledPos(int minSeconds, int maxSeconds)
    {
        // Both bounds are multiplied by 20, so 2 to 5 becomes 40 to 100.
        return ParticleCounter.of(minSeconds * 20,
                maxSeconds * 20);
    }
}
