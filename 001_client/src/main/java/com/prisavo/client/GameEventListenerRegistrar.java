package com.prisavo.client;

/**
 * Keeps an entity's game event listener registered in the section of the level it stands in;
 * the entity calls onListenerMove each time its block position changes.
 */
public interface GameEventListenerRegistrar {
    void onListenerMove(Level level);
}
