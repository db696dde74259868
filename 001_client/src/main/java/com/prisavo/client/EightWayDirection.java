package com.prisavo.client;

/**
 * The eight directions on the screen, clockwise from up.
 */
public enum EightWayDirection {
   UP,
   UP_RIGHT,
   RIGHT,
   DOWN_RIGHT,
   DOWN,
   DOWN_LEFT,
   LEFT,
   UP_LEFT;
}
