/*
 * Goal that makes a mob wander. canUse sometimes picks a random nearby position and stores it, and
 * start sends the mob's navigation there at speed. The goal continues until navigation finishes or
 * the mob becomes a passenger. forceStart skips the crowd and chance checks until a position is
 * found, and the goal claims the MOVE flag.
 */
package com.prisavo.client;

import java.util.EnumSet;

import javax.annotation.Nullable;

public class RandomStrollGoal2 extends Goal {

    @Override
    public boolean canUse() {
        if (this.mob.isPassenger()) {
            return false;
        }
        else {
            if (!this.forced) {
                // With crowdLimited set, a mob whose getNoActionTime is 100 or more does not
                // wander.
                if (this.crowdLimited && this.mob.getNoActionTime() >= 100) {
                    return false;
                }

                // Passes only when the draw is 0, about once every chance calls; with chance 120
                // that is 1 in 120. chance must be positive, since Random.nextInt throws on a
                // bound of 0 or less.
                if (this.mob.getRandom()
                        .nextInt(this.chance) != 0)
                {
                    return false;
                }
            }

            Vector3 vector3d =

                    this.getRandomPos();

            // A failed search leaves forced set, so a forced start keeps skipping the checks until
            // some call finds a position.
            if (vector3d == null) return false;
            else {
                this.targetX = vector3d.x;
                this.targetY = vector3d.y;
                this.targetZ = vector3d.z;
                this.forced = false;
                return true;
            }
        }
    }

    public RandomStrollGoal2(final RangedMob entity, final double walkSpeed) {
        // The two-argument form uses chance 120, equal to DEFAULT_INTERVAL, with the crowd limit
        // on.
        this(entity, walkSpeed, 120);
    }

    public boolean forced;

    public void forceStart() {
        this.forced = true;
    }

    public int chance;

    public static final int DEFAULT_INTERVAL = 120;
    public double targetX;
    public double targetZ;

    public double targetY;

    private final boolean crowdLimited;

    public final double speed;
    public final RangedMob mob;

    public void setChance(int chance) {
        this.chance = chance;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getRootNavigation().isDone() && !this.mob.isPassenger();
    }

    @Nullable
    public Vector3 getRandomPos() {
        return PathSearchUtil.findPathNearby(mob, 10, 7);
    }

    public RandomStrollGoal2(final RangedMob entity,
                             final double walkSpeed,
                             final int number,
                             final boolean testForCrowds)
    {
        mob = entity;
        speed = walkSpeed;
        chance = number;
        crowdLimited = testForCrowds;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    public RandomStrollGoal2(final RangedMob RangedMob,
                             final double walkSpeed,
                             final int chance)
    {
        // The crowd limit defaults to on.
        this(RangedMob, walkSpeed, chance, true);
    }

    @Override
    public void start() {
        // Uses the target stored by the last successful canUse, so canUse must have returned true
        // before this runs.
        this.mob.getRootNavigation()
                .moveTo(this.targetX,
                        this.targetY,
                        this.targetZ,
                        this.speed);
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        // Navigation is stopped before the base stop runs.
        this.mob.getRootNavigation().stop();
        super.stop();
    }
}
