package com.prisavo.client;

public final class ProgressiveGauge extends AbstractFinishable {
    private final ClientPlayer condition;
    private int counter;
    public static final int MAX_COUNTER = 40;

    @Override
    public void tick() {
        // Once standing still drives counter below zero, the sound finishes on the following tick.
        if (condition.isDeadOrDying() || counter < 0) {
            finish();
            return;
        }

        // If moving, increase counter, else lower it.
        if (condition.isMoving()) {
            ++counter;
        } else {
            counter -= 2;
        }
        // Counter can't be higher than MAX_COUNTER
        counter = Math.min(counter, MAX_COUNTER);
        //Progress can't be negative or higher than 1.
        volume = Math.max(0.0f, Math.min(counter / 40.0f, 1.0f));
    }

    public ProgressiveGauge(ClientPlayer condition) {
        super(SoundEventKeys.AMBIENT_SOUND, MobType.AMBIENT);
        this.condition = condition;
        this.looping = true;
        this.tickCount = 0;
        // Starts at full progress although counter starts at 0. The first tick recomputes it.
        this.volume = 1.0f;
        // Never placed at x/y/z, so it plays relative to the listener.
        this.relative = true;
    }
}
