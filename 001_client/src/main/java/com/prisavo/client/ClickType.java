package com.prisavo.client;

/**
 * The kinds of click a menu handles: take or put (PICKUP), shift-click (QUICK_MOVE), swap with a
 * hotbar slot (SWAP), creative copy (CLONE), drop out (THROW), drag over slots (QUICK_CRAFT) and
 * gather equal items (PICKUP_ALL).
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL;
}
