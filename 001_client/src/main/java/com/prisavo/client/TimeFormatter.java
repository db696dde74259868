package com.prisavo.client;

/**
 * Writes a span of game ticks (20 a second) as a clock: minutes and seconds, with the hours in
 * front once the span reaches an hour.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTicks(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        if (minutes >= 60) {
            return String.format("%d:%02d:%02d", minutes / 60, minutes % 60, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    public static String formatDuration(int ticks) {
        return formatTicks(ticks);
    }
}
