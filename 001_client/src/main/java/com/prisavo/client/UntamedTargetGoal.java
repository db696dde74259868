package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class UntamedTargetGoal
extends NearestAttackableTargetGoal {
    private final TamableAnimal tamableMob;

    public UntamedTargetGoal(TamableAnimal mob, Class targetClass, boolean checkVisibility, @Nullable Predicate targetPredicate) {
        super(mob, targetClass, 10, checkVisibility, false, targetPredicate);
        this.tamableMob = mob;
    }

    /**
     * A tame mob never starts targeting through this check.
     */
    @Override
    public boolean canUse2() {
        if (this.tamableMob.isTame()) {
            return false;
        }
        return super.canUse2();
    }

    @Override
    public boolean canContinueToUse() {
        // When target conditions exist they alone decide, and the superclass check is skipped.
        if (this.targetConditions != null) {
            return this.targetConditions.test(this.mob, this.target);
        }
        return super.canContinueToUse();
    }
}
