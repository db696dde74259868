/*
 * Makes a flying mob wander. When its move controller is idle, or its current target is too near
 * or too far, start sends it toward a random point near its position.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

public final class RandomFlyGoal2 extends Goal {
    private final ExplosiveMonster mob;
    
    @Override
    public void start() {
        Random random = mob.getRandom();
        // Each axis is offset by a value in [-16, 16), so the target lies in a 32-block cube
        // centred on the mob.
        double x = mob.getX() + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        double y = mob.getY() + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        double z = mob.getZ() + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
        mob.getRootMoveControl().moveTo(x, y, z, 1.0);
    }
    
    @Override
    public boolean canUse() {
        MovementController moveControl;
        if (!(moveControl = this.mob.getRootMoveControl()).isMoving()) {
            return true;
        }
        double deltaX = moveControl.getTargetX() - this.mob.getX();
        double deltaY = moveControl.getTargetY() - this.mob.getY();
        double deltaZ = moveControl.getTargetZ() - this.mob.getZ();
        double distanceSquared = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
        // The current target is kept only while its squared distance is from 1 up to 3600, i.e.
        // from 1 to 60 blocks away.
        if (!(distanceSquared < 1.0) && !(distanceSquared > 3600.0)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal never continues: each new target goes through canUse again.
        return false;
    }

    
    public RandomFlyGoal2(ExplosiveMonster mob) {
        this.mob = mob;
        // The MOVE flag marks the goal as using movement.
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }
}
