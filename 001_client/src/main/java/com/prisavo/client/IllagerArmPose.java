package com.prisavo.client;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes the ordinals.
 */
public enum IllagerArmPose {
   CROSSED,
   ATTACKING,
   SPELLCASTING,
   BOW_AND_ARROW,
   CROSSBOW_HOLD,
   CROSSBOW_CHARGE,
   CELEBRATING,
   NEUTRAL
}
