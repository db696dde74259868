package com.prisavo.client;

import java.util.EnumSet;

public final class MoveToSafeSpotGoal extends Goal
{
    private final Creeper owner;
    private LivingEntity target;

    @Override
    public boolean canUse()
    {
        final LivingEntity last = this.owner.getAttackingTarget();
        return this.owner.getSwellDir() > 0 || last != null && this.owner.distanceToSqr(last) < 9.0D;
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        if (target == null)
        {
            owner.setSwellDir(-1);
            return;
        }

        if (owner.distanceToSqr(target) > 49.0D)
        {
            owner.setSwellDir(-1);
            return;
        }

        if (!owner.getSensing().hasLineOfSight(target))
        {
            owner.setSwellDir(-1);
            return;
        }

        owner.setSwellDir(1);
    }

    public MoveToSafeSpotGoal(Creeper creeper)
    {
        this.owner = creeper;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        this.owner.getRootNavigation().stop();
        this.target = owner.getAttackingTarget();
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    @Override
    public void stop()
    {
        this.target = null;
    }
}
