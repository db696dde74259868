/*
 * Two interpolation modes, NONE and LINEAR, with no fields or behavior.
 */
package com.prisavo.client;

public enum InterpolationType {
   NONE,
   LINEAR;
}
