/*
 * Arm poses a piglin-type entity can report through getPiglinActivity.
 */
package com.prisavo.client;

public enum PiglinArmPose {
    ATTACKING_WITH_MELEE_WEAPON,
    CROSSBOW_HOLD,
    CROSSBOW_CHARGE,
    ADMIRING_ITEM,
    DANCING,
    DEFAULT
}
