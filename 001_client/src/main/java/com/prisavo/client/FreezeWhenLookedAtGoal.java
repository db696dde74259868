package com.prisavo.client;

import java.util.EnumSet;

/**
 * While the player the enderman is after looks straight at it from near enough, the enderman
 * stands still and stares back instead of walking.
 */
public final class FreezeWhenLookedAtGoal extends Goal {
    // How near the player must be, squared (16 blocks; a plain value, the code names none).
    private static final double MAX_DISTANCE_SQR = 256.0D;
    private final Enderman enderman;
    private Player target;

    public FreezeWhenLookedAtGoal(Enderman enderman) {
        this.enderman = enderman;
        this.setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity attackTarget = this.enderman.getAttackingTarget();
        if (!(attackTarget instanceof Player)) {
            return false;
        }
        this.target = (Player) attackTarget;
        return this.target.distanceToSqr(this.enderman) <= MAX_DISTANCE_SQR && this.enderman.isLookingAtPlayer(this.target);
    }

    @Override
    public void start() {
        this.enderman.getRootNavigation().stop();
    }

    @Override
    public void tick() {
        this.enderman.getLookControl().setLookAt(this.target, 90.0F, 90.0F);
    }
}
