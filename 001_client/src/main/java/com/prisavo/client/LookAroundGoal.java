/*
 * Goal that starts a leap for a sitting or playful animal. It also requires the animal to be
 * returning and idle.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class LookAroundGoal extends Goal
{

    private final GeneticAnimal owner;

    @Override
    public boolean canUse()
    {
        if (!this.owner.isSitting2() && !this.owner.isPlayful())
        {
            return false;
        }
        else if (!GeneticAnimal.isReturning(this.owner))
        {
            return false;
        }
        else if (!this.owner.isIdle())
        {
            return false;
        }
        else
        {
            float f = this.owner.getYRot() * ((float)Math.PI / 180F);
            float sinVal = 0;
            float asinVal = 0;
            int i = 0;
            int u = 0;
            // Turns the yaw in radians into x and z direction factors, using the negated
            // fastSinUnwrapped and fastCos values.
            sinVal = -MathUtils.fastSinUnwrapped(f);
            asinVal = MathUtils.fastCos(f);
            // A factor above 0.5 in magnitude becomes a one-block step of its sign, so -0.7 gives
            // -1 and 0.3 gives 0.
            if (Math.abs(sinVal) > 0.5D)
            {
                i = (int)((double)i + (double)sinVal / Math.abs(sinVal));
            }

            if (Math.abs(asinVal) > 0.5D)
            {
                u = (int)((double)u + (double)asinVal / Math.abs(asinVal));
            }

            // A solid block one level down at that step always allows the leap; otherwise playful
            // animals pass at 1 in 60 and the rest pass at 1 in 500.
            if (this.owner.level.getBlockState(this.owner.getBlockPos().offsetBy(i, -1, u)).isSolid())
            {
                return true;
            }
            else if (this.owner.isPlayful() && GeneticAnimal.getRandomForPanic(this.owner).nextInt(60) == 1)
            {
                return true;
            }
            else
            {
                return GeneticAnimal.getRandomForSpawn(this.owner).nextInt(500) == 1;
            }
        }
    }


    @Override
    public void start()
    {
        this.owner.setLeaping(true);
    }

    @Override
    public boolean isInterruptable()
    {
        return false;
    }

    @Override
    public boolean requiresUpdateEveryTick()
    {
        return false;
    }

    public LookAroundGoal(GeneticAnimal mob)
    {
        this.owner = mob;
        // The goal claims MOVE, LOOK and JUMP, and it cannot be interrupted once started.
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK, GoalFlag.JUMP));
    }
}
