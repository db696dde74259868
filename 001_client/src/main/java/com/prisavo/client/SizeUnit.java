package com.prisavo.client;

import java.util.Locale;

/**
 * The units a file size is shown in, each 1024 times the one before it.
 */
public enum SizeUnit {
    BYTES,
    KB,
    MB,
    GB;

    /**
     * The largest unit in which the size is at least one whole unit; BYTES for sizes under 1024.
     */
    public static SizeUnit of(long bytes) {
        SizeUnit unit = BYTES;
        for (SizeUnit candidate : values()) {
            if (bytes >= candidate.bytes()) {
                unit = candidate;
            }
        }
        return unit;
    }

    /**
     * The size written in the given unit with one decimal, e.g. "5.0 GB".
     */
    public static String scale(long bytes, SizeUnit unit) {
        if (unit == BYTES) {
            return bytes + " B";
        }
        return String.format(Locale.ROOT, "%.1f %s", (double) bytes / (double) unit.bytes(), unit.name());
    }

    /**
     * A transfer speed in bytes per second, in the largest fitting unit, e.g. "1.5 MB/s".
     */
    public static String formatSpeed(long bytesPerSecond) {
        return scale(bytesPerSecond, of(bytesPerSecond)) + "/s";
    }

    private long bytes() {
        return 1L << (10 * this.ordinal());
    }
}
