/*
 * A movement goal that applies only while the mob is outside its restriction. It picks a point
 * toward its home position and walks there until navigation finishes.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class RandomStrollGoal extends Goal {
    private final RangedMob navigator;
    private final double speed;

    private double targetX;
    private double targetY;
    private double targetZ;

    public RandomStrollGoal(RangedMob mob, double speed) {
        this.navigator = mob;
        this.speed = speed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    // ----------------------------------------------------------
    // Goal logic.
    // ----------------------------------------------------------

    @Override
    public boolean canUse() {
        // A mob already within its restriction never starts; a null search result also means no
        // goal this time.
        if (this.navigator.isWithinRestrictionNow()) return false;
        Vector3 vec = PathSearchUtil.findPathToTarget(this.navigator, 16, 7, Vector3.ofBlockCenterXZ(this.navigator.getHomePosition()), (double) ((float) Math.PI / 2F));
        if (vec == null) return false;
        // The point is stored because start runs after canUse succeeds and hands it to navigation.
        this.targetX = vec.x;
        this.targetY = vec.y;
        this.targetZ = vec.z;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.navigator.getRootNavigation().isDone();
    }

    @Override
    public void start() {
        this.navigator.getRootNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
