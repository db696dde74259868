/*
 * Player-targeting goal for a chargeable mob that only starts when the owner is not charging, the
 * parent goal can start, and a charging ChargeableMob lies within an 8-by-4-by-8 box. Its follow
 * range is half the parent's.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class NearbyTargetGoal3 extends NearestAttackableTargetGoal {
    public final ChargeableMob owner;

    public NearbyTargetGoal3(ChargeableMob owner) {
        super(owner, Player.class, 20, true, true, (Predicate) null);
        this.owner = owner;
    }

    @Override
    public boolean canUse2() {
        if (this.owner.isCharging()) {
            return false;
        }
        if (super.canUse2()) {
            // The check for a charging mob nearby runs only after the parent accepts, so the box
            // search is skipped otherwise.
            final List<ChargeableMob> nearby = this.owner.level.getEntitiesOfClass(ChargeableMob.class, this.owner.getBoundingBox().inflate(8.0, 4.0, 8.0));
            for (ChargeableMob mob : nearby) {
                if (mob.isCharging()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public double getFollowRange() {
        return super.getFollowRange() * 0.5;
    }
}
