/*
 * Names four movement conditions as plain enum constants without further behavior.
 */
package com.prisavo.client;

public enum MovementCondition {
   ON_GROUND,
   IN_WATER,
   NO_RESTRICTIONS,
   IN_LAVA;
}
