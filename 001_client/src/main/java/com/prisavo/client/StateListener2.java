/*
 * Listener told to clear everything, or to update or remove one hand's position.
 */
package com.prisavo.client;

public interface StateListener2 {
    void clear();
    
    void update(HandSlot hand, Vector3 position);
    
    void remove(HandSlot hand);
}
