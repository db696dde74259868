package com.prisavo.client;

/**
 * What an entity gives off while it moves: step sounds, game events, both or nothing.
 */
public enum MovementEmitter {
    NONE(false, false),
    SOUNDS(true, false),
    EVENTS(false, true),
    ALL(true, true);

    private final boolean sounds;
    private final boolean events;

    MovementEmitter(boolean sounds, boolean events) {
        this.sounds = sounds;
        this.events = events;
    }

    public boolean emitsAnything() {
        return sounds || events;
    }

    public boolean emitsEvents() {
        return events;
    }

    public boolean emitsSounds() {
        return sounds;
    }
}
