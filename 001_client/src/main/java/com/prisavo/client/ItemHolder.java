/*
 * Random stroll goal whose next target comes from CombatHelper.findValidPosition with ranges 10
 * and 7, possibly null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class ItemHolder extends RandomStrollGoal2 {
    public ItemHolder(RangedMob a, double v, int i) {
        super(a, v, i);
    }

    @Override
    @Nullable
    public Vector3 getRandomPos() {
        return CombatHelper.findValidPosition(this.mob, 10, 7);
    }
}
