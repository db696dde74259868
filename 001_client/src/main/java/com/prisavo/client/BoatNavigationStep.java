/*
 * Names two steps of boat navigation: reaching the boat, then moving in its direction.
 */
package com.prisavo.client;

public enum BoatNavigationStep {
    GO_TO_BOAT,
    GO_IN_BOAT_DIRECTION
}
