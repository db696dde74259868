package com.prisavo.client;

/**
 * The four directions on the screen.
 */
public enum ScreenDirection {
   UP,
   DOWN,
   LEFT,
   RIGHT;
}
