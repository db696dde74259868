/*
 * Four movement states; their declaration order fixes their ordinals.
 */
package com.prisavo.client;

public enum MoveMode {
    WAIT,
    MOVE_TO,
    STRAFE,
    JUMPING;

}
