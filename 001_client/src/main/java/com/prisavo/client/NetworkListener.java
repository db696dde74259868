package com.prisavo.client;

/**
 * Callbacks for start, stop, trigger, hit and level-change events.
 */
public interface NetworkListener {

    void onStart(Component2 component);

    void onStop();

    void onTrigger(Component2 component);

    void onHit(Component2 component);

    void onLevelChanged(int value);
}
