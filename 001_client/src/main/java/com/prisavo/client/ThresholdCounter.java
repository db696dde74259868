package com.prisavo.client;

import java.util.List;

public final class ThresholdCounter {
    private int totalCount;
    private int matchedCount;

    public void reset() {
        this.matchedCount = 0;
    }

    public int threshold(int percentage) {
        return Math.max(1, MathUtils.ceilToInt((float) (this.totalCount * percentage) / 100.0f));
    }

    public boolean update(List<ServerSidePlayer> players) {
        int n = this.totalCount;
        int n2 = this.matchedCount;
        this.totalCount = 0;
        this.matchedCount = 0;

        for (ServerSidePlayer player : players) {
            if (player.isSpectator()) continue;
            ++this.totalCount;
            if (!player.isSleepingLong()) continue;
            ++this.matchedCount;
        }

        return n2 > 0 || this.matchedCount > 0 ? n != this.totalCount || n2 != this.matchedCount : false;
    }

    public int getMatchedCount() {
        return this.matchedCount;
    }

    public boolean reached(int threshold) {
        return this.matchedCount >= this.threshold(threshold);
    }

    public boolean reachedWith(int threshold, List<ServerSidePlayer> players) {
        int n = (int) players.stream().filter(Player::hasSleptLongEnough).count();
        return n >= this.threshold(threshold);
    }
}
