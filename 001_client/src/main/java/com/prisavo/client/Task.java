package com.prisavo.client;

/**
 * One incoming voice stream of the voice core (TaskManager), from its first frame to its end: the
 * speaker's slot (the entry id), the last frame heard, the source it plays from and the tracker that
 * tells when it has gone quiet. EntityTickRunner ticks the source on the client thread and drops a
 * task that is old and quiet.
 */
public final class Task {
    private final int id;
    private final Source entity = new Source();
    private final Tracker tracker = new Tracker();
    private volatile PackedEntry lastFrame;

    public Task(PackedEntry entry) {
        this.id = entry.getId();
        this.update(entry);
    }

    public int getId() {
        return this.id;
    }

    /** Client ticks the task's source has run. */
    public int getAge() {
        return this.entity.age;
    }

    public Source getEntity() {
        return this.entity;
    }

    public Tracker getTracker() {
        return this.tracker;
    }

    /** The frame heard last. */
    public PackedEntry getLastFrame() {
        return this.lastFrame;
    }

    /** A new frame of the stream: kept as the last one, and the tracker hears it. */
    public void update(PackedEntry entry) {
        this.lastFrame = entry;
        this.tracker.heard();
    }

    /**
     * Where the stream plays from. No frame carries the speaker's position, so it plays at the
     * listener: each client tick moves it to the local player.
     */
    public static final class Source {
        private volatile Vector3 pos = Vector3.ZERO;
        private volatile int age;

        public Vector3 getPos() {
            return this.pos;
        }

        public void tick(ClientLevel level) {
            ++this.age;
            ClientPlayer player = Minecraft.getInstance().player;
            if (player != null && level != null) {
                this.pos = player.position();
            }
        }
    }

    /**
     * When the stream was heard last, and (while the debug view is on) where its source was.
     */
    public static final class Tracker {
        /** Quiet this long, a stream counts as ended; plain value, the code gives none. */
        private static final long EXPIRY_MILLIS = 1000L;
        private volatile long lastHeard = System.currentTimeMillis();
        private volatile Vector3 position = Vector3.ZERO;

        void heard() {
            this.lastHeard = System.currentTimeMillis();
        }

        public boolean isExpired() {
            return System.currentTimeMillis() - this.lastHeard > EXPIRY_MILLIS;
        }

        public void update(Vector3 position) {
            this.position = position;
        }

        public Vector3 getPosition() {
            return this.position;
        }
    }
}
