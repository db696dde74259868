/*
 * AI goal that holds a merchant still while its stored player is close by with a container open.
 * canUse requires the mob to be alive, out of water, on the ground and not hurt-marked. tick stops
 * navigation on each tick, and stop clears the stored player.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class NearbyTargetGoal extends Goal
{
    private final AbstractMerchant mob;

    public NearbyTargetGoal(AbstractMerchant mob)
    {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
    }

    @Override
    public boolean canUse()
    {
        if (!this.mob.isAlive())
            return false;
        else if (this.mob.isInWater())
            return false;
        else if (!this.mob.isOnGround())
            return false;
        else if (this.mob.hurtMarked)
            return false;
        else
        {
            var player = this.mob.getCarried();

            if (player == null)
                return false;
            else if (this.mob.distanceToSqr(player) > 16.0)
                return false;
            else
                return player.openContainer != null;
        }
    }

    @Override
    public void stop()
    {
        this.mob.setCarried((Player) null);
    }

    @Override
    public void tick()
    {
        this.mob.getNavigation().stop();
    }
}
