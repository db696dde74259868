/*
 * Immutable value that pairs a version number with its instant and the resource store it came
 * from.
 */
package com.prisavo.client;

import java.time.Instant;

public final class TimedVersion {

    public final Instant timestamp;
    public final int version;
    public final ResourceStore source;

    public TimedVersion(Instant date, int num, ResourceStore mod) {
        timestamp = date;
        version = num;
        source = mod;
    }
}
