package com.prisavo.client;

import java.util.EnumSet;
import java.util.List;

/**
 * A patrol's march: a patrolling mob with no attack target walks to its patrol target. The leader
 * walks at the leader speed and, once near the target, picks a new random one; a patrol member walks
 * at the member speed and takes the target of a leader near it.
 */
public final class SeekSafeGoal extends Goal {
    // Plain values: how near counts as arrived, and how far a member looks for its leader.
    private static final double ARRIVED_DISTANCE = 10.0D;
    private static final double FOLLOW_RANGE = 16.0D;

    private final AbstractPatrolMob mob;
    private final double memberSpeed;
    private final double leaderSpeed;

    public SeekSafeGoal(AbstractPatrolMob mob, double memberSpeed, double leaderSpeed) {
        this.mob = mob;
        this.memberSpeed = memberSpeed;
        this.leaderSpeed = leaderSpeed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        return this.mob.isPatrolling() && this.mob.getTarget() == null && !this.mob.isVehicle() && this.mob.hasPatrolTarget();
    }

    @Override
    public void tick() {
        if (this.mob.isPatrolLeader()) {
            if (this.mob.getPatrolTarget().closerThanCenter(this.mob.position(), ARRIVED_DISTANCE)) {
                this.mob.setRandomPatrolTarget();
            }
        } else {
            List<AbstractPatrolMob> leaders = this.mob.level.getEntitiesOfClass(AbstractPatrolMob.class, this.mob.getBoundingBox().inflate(FOLLOW_RANGE),
                    other -> other != this.mob && other.isPatrolLeader() && other.hasPatrolTarget());
            if (!leaders.isEmpty()) {
                this.mob.setPatrolTarget(leaders.get(0).getPatrolTarget());
            }
        }
        if (this.mob.getNavigation().isDone()) {
            BlockPos target = this.mob.getPatrolTarget();
            double speed = this.mob.isPatrolLeader() ? this.leaderSpeed : this.memberSpeed;
            this.mob.getNavigation().moveTo(target.getX() + 0.5D, target.getY(), target.getZ() + 0.5D, speed);
        }
    }
}
