/*
 * Start, tick and end callbacks for a GameRule; every default does nothing, so implementers
 * override only what they need.
 */
package com.prisavo.client;

public interface LifecycleListener {
	default void onStart(GameRule model, CommandArgumentFactory supply) {}
    default void onTick (GameRule model, CommandArgumentFactory supply) {}
	default void onEnd  (GameRule model, CommandArgumentFactory supply) {}
}
