/*
 * Contract for objects told when a click begins and when it is released.
 */
package com.prisavo.client;

public interface ClickHandler extends Marker3 {
    void handleClick();

    void handleRelease();
}
