/*
 * Table from each MobDataKey ordinal to a fixed number. The sixteen listed constants get 1 to 16
 * in the order shown, from POS_X to HEAD_PITCH, and any other constant keeps the array default of
 * 0.
 */
package com.prisavo.client;

public final class MobDataKeyMap {
    /**
     * Sized by MobDataKey.values().length, so every ordinal has a slot, including constants that
     * get no number.
     */
    public static final int[] $SwitchMap$com$prisavo$client$MobDataKey = new int[MobDataKey.values().length];

    static {
        // Each assignment has its own try. A constant absent from MobDataKey at run time raises
        // NoSuchFieldError, and that leaves only its own slot at 0 while the rest are still
        // filled.
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.POS_X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.POS_Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.POS_Z.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.HEALTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.HURT_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.IDLE_TIME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.MAX_HEALTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.MOVE_FORWARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.MOVE_STRAFING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.REVENGE_TIME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.SWING_PROGRESS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.LIMB_SWING.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.LIMB_SWING_SPEED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.AGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.HEAD_YAW.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$MobDataKey[MobDataKey.HEAD_PITCH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
