package com.prisavo.client;

/**
 * How a slot in a container screen was clicked: a plain pick-up, a shift move, a hotbar swap,
 * a middle-click clone, a throw, or one step of a drag across several slots.
 */
public enum ClickAction {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT;
}
