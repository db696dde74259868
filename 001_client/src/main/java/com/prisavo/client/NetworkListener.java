/*
 * Callbacks for start, stop, trigger, hit and level-change events, most carrying a text node.
 */
package com.prisavo.client;

public interface NetworkListener {

    void onStart(TextNode component);

    void onStop();

    void onTrigger(TextNode component);

    void onHit(TextNode component);

    void onLevelChanged(int value);
}
