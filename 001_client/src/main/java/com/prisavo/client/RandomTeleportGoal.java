/*
 * One-shot wandering goal. When the mob's root move control is idle, it may pick a random air
 * block near the mob's bound origin, or near the mob's own block if there is no origin, and move
 * there at speed 0.25. Up to three spots are tried and the first air one wins; if none is air, the
 * goal does nothing. It claims the MOVE flag and ends right after start.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class RandomTeleportGoal extends Goal
{
    public final BoundedLifetimeMob mob;

    @Override
    public void start()
    {
        BlockPos pos = this
            .mob
            .getBoundOrigin();

        if(pos == null)
        {
            pos = this.mob.getBlockPos();
        }

        for(int i = 0; i < 3; ++i)
        {
            // Offsets are -7 to 7 on x and z and -5 to 5 on y, since nextInt(15) gives 0 to 14 and
            // nextInt(11) gives 0 to 10.
            BlockPos offsetBy = pos
                .offsetBy(
                    BoundedLifetimeMob
                        .random(this.mob)
                        .nextInt(15) - 7,
                    BoundedLifetimeMob
                        .randomOf(this.mob)
                        .nextInt(11) - 5,
                    BoundedLifetimeMob
                        .randomSource(this.mob)
                        .nextInt(15) - 7);

            if(!this
                .mob
                .level
                .isAirAt(offsetBy))
            {
                continue;
            }

            // Adding 0.5 to each coordinate aims at the block's centre.
            BoundedLifetimeMob.movementControl(this.mob)
                .moveTo(offsetBy.getX() + 0.5, offsetBy.getY() + 0.5, offsetBy.getZ() + 0.5, 0.25);

            // Setting the look target only when there is no attacking target leaves an existing
            // target's look in place.
            if(this.mob.getAttackingTarget() == null)
            {
                this.mob.getLookControl().setLookAt(offsetBy.getX() + 0.5, offsetBy.getY() + 0.5, offsetBy.getZ() + 0.5,
                    180.0f, 20.0f);
            }

            break;
        }
    }

    @Override
    public boolean canUse()
    {
        // Only runs while the root move control is idle, and then on 1 in 7 checks.
        return !this
                 .mob
                 .getRootMoveControl()
                 .isMoving() && BoundedLifetimeMob
                                .sharedRandom(this.mob)
                                .nextInt(7) == 0;
    }

    @Override
    public boolean canContinueToUse() { return false; }

    public RandomTeleportGoal(BoundedLifetimeMob mob)
    {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }
}
