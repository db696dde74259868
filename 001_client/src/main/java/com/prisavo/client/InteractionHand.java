/*
 * Two constants naming the main hand and the off hand.
 */
package com.prisavo.client;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND,
}
