/*
 * Body poses an entity can take; Cat switches between STANDING and CROUCHING.
 */
package com.prisavo.client;

public enum EntityPose {
   STANDING,
   FALL_FLYING,
   SLEEPING,
   SWIMMING,
   SPIN_ATTACK,
   CROUCHING,
   LONG_JUMPING,
   DYING
}
