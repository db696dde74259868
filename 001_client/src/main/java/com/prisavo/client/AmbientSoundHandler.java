package com.prisavo.client;

/**
 * Plays the sounds around the player that come from where the player is, once a tick.
 */
public interface AmbientSoundHandler {
    void tick();
}
