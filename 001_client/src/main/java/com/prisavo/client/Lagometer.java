package com.prisavo.client;

/**
 * Times the renderer's frame sections: each timer adds up the nanoseconds spent between its
 * start and end calls (nothing in the code draws the totals yet).
 */
public final class Lagometer {
    public static final TimerNano chunkUpdateTimer = new TimerNano();
    public static final TimerNano terrainTimer = new TimerNano();
    public static final TimerNano timerVisibility = new TimerNano();
    // The renderer names the chunk update timer both ways; both are the one timer.
    public static final TimerNano timerChunkUpdate = chunkUpdateTimer;

    private Lagometer() {
    }

    public static final class TimerNano {
        private long startTime;
        private long total;

        public void start() {
            this.startTime = System.nanoTime();
        }

        public void end() {
            if (this.startTime != 0L) {
                this.total += System.nanoTime() - this.startTime;
                this.startTime = 0L;
            }
        }
    }
}
