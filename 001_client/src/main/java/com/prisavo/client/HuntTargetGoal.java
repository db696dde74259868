/*
 * Follow-target goal for a GeneticAnimal that ignores invisible entities and is usable only while
 * its owner isWorried and isIdle; the parent's canUse is evaluated only when both hold.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class HuntTargetGoal extends FollowTargetGoal {
    private final GeneticAnimal owner;

    @Override
    public boolean canUse() {
        return owner.isWorried() && owner.isIdle() && super.canUse();
    }

    public HuntTargetGoal(GeneticAnimal mob, Class targetClass, float range, double speed, double slowSpeed) {
        super(mob, targetClass, range, speed, slowSpeed, (Predicate<LivingEntity>) EntityPredicates.NOT_INVISIBLE::test);
        this.owner = mob;
    }
}
