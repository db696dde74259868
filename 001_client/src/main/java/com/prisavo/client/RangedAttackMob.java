package com.prisavo.client;

/**
 * A mob that attacks from range. The ranged attack goals call it when a shot is due, with the
 * target and the power of the shot, from 0 to 1. Mobs answer under one of the two names; each
 * default hands on to the other, so every mob overrides one of them.
 */
public interface RangedAttackMob {

    default void onTick(LivingEntity target, float power) {
        this.performRangedAttack(target, power);
    }

    default void performRangedAttack(LivingEntity target, float power) {
        this.onTick(target, power);
    }
}
