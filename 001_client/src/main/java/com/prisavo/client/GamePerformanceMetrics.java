package com.prisavo.client;

import com.mojang.bridge.game.PerformanceMetrics;

/**
 * The frame times the client hands to the launcher: the shortest, the longest and the average of the
 * recorded samples, and how many samples there were.
 */
public final class GamePerformanceMetrics implements PerformanceMetrics {
    public final int minTime;
    public final int maxTime;
    public final int averageTime;
    public final int sampleCount;

    public GamePerformanceMetrics(int minTime, int maxTime, int averageTime, int sampleCount) {
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.averageTime = averageTime;
        this.sampleCount = sampleCount;
    }
}
