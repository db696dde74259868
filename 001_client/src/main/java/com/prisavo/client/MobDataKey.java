package com.prisavo.client;

/**
 * The mob values that MobDataKeyMap switches over.
 */
public enum MobDataKey {
    POS_X,
    POS_Y,
    POS_Z,
    HEALTH,
    HURT_TIME,
    IDLE_TIME,
    MAX_HEALTH,
    MOVE_FORWARD,
    MOVE_STRAFING,
    REVENGE_TIME,
    SWING_PROGRESS,
    LIMB_SWING,
    LIMB_SWING_SPEED,
    AGE,
    HEAD_YAW,
    HEAD_PITCH;
}
