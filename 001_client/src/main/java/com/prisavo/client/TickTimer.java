/*
 * Converts elapsed milliseconds into whole ticks at a fixed rate and carries the fraction over. At
 * 20 ticks per second, 125 ms gives 2 ticks and keeps 0.5.
 */
package com.prisavo.client;

public final class TickTimer {
    private final float interval;
    public float delta;
    private long lastTime;
    public float accumulated;

    public TickTimer(float tickRate, long now) {
        this.interval = 1000.0f / tickRate;
        this.lastTime = now;
    }

    public int advance(long now) {
        this.delta = (float)(now - this.lastTime) / this.interval;
        this.lastTime = now;
        this.accumulated += this.delta;
        int i = (int)this.accumulated;
        this.accumulated -= (float)i;
        return i;
    }
}
