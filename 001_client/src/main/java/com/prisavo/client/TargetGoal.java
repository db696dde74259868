package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class TargetGoal extends Goal {
    private int sightState;
    private int failedAttempts;
    public LivingEntity lastTarget;
    /**
     * sightState holds 0, 1 or 2. The code uses these literals in place of the constants.
     */
    private static final int SIGHT_BLOCKED = 2;
    private final boolean checkLineOfSight;
    private static final int SIGHT_CLEAR = 1;
    private int retargetCooldown;
    private static final int SIGHT_UNKNOWN = 0;
    public final EquippedMob mob;
    public final boolean countsFailures;
    /**
     * Only consulted when countsFailures is set.
     */
    public int maxFailures = 60;

    public double getFollowRange() {
        return this.mob.getAttributeValue(Mobs.FOLLOW_RANGE);
    }

    /**
     * Also rearms retargetCooldown to 10–14. Clear only if a path exists and its end lies within
     * 1.5 blocks of the target horizontally (2.25 = 1.5²). For example, an offset of (1,1) gives 2
     * and passes, while (2,0) gives 4 and fails. Y is ignored.
     */
    private boolean hasLineOfSight(LivingEntity target) {
        this.retargetCooldown = 10 + this.mob.getRandom().nextInt(5);
        Path3 path = this.mob.getRootNavigation().findPathToEntity(target, 0);
        if (path == null) {
            return false;
        } else {
            PathNode lastPoint = path.getLastNode();
            if (lastPoint == null) {
                return false;
            } else {
                int vx = lastPoint.x - target.getBlockX();
                int vz = lastPoint.z - target.getBlockZ();
                return (double) (vx * vx + vz * vz) <= 2.25;
            }
        }
    }

    @Override
    public void stop() {
        this.mob.setAngerTargetInternal((LivingEntity) null);
        this.lastTarget = null;
    }

    public TargetGoal setMaxFailures(int maxFailures) {
        this.maxFailures = maxFailures;
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null) {
            // Without a current attacker, the previously remembered target is tried again.
            target = this.lastTarget;
        }

        if (target == null) {
            return false;
        } else if (!this.mob.canAttack(target)) {
            return false;
        } else {
            Team team = this.mob.getTeam();
            Team targetTeam = target.getTeam();
            // A shared non-null team blocks the chase. Two team-less mobs may still chase.
            if (team != null && targetTeam == team) {
                return false;
            } else {
                double followRange = this.getFollowRange();
                // Squared distances avoid a square root. A range of 16 allows a squared distance
                // up to 256.
                if (this.mob.distanceToSqr(target) > followRange * followRange) {
                    return false;
                } else {
                    TargetGoal goal;
                    // Each unseen check counts up and any sighting resets to 0. With the default
                    // 60, the 61st unseen check in a row fails.
                    if (this.countsFailures) {
                        if (this.mob.getSensing().hasLineOfSight(target)) {
                            this.failedAttempts = 0;
                            goal = this;
                        } else {
                            ++this.failedAttempts;
                            if (this.failedAttempts > this.maxFailures) {
                                return false;
                            }

                            goal = this;
                        }
                    } else {
                        goal = this;
                    }

                    // Side effect: every successful canUse sets the mob's anger target.
                    goal.mob.setAngerTargetInternal(target);
                    return true;
                }
            }
        }
    }

    /**
     * The start check under the name the nearest-target goals write theirs (NearestAttackableTargetGoal
     * and its subclasses, which search for a target there); by default the chase check above.
     */
    public boolean canUse2() {
        return this.canUse();
    }

    @Override
    public void reset() {
        // Forces a fresh path check on the next isValidTarget when line of sight is checked.
        this.sightState = 0;
        this.retargetCooldown = 0;
        this.failedAttempts = 0;
    }

    public boolean isValidTarget(@Nullable LivingEntity potentialTarget, TargetPredicate predicate) {
        if (potentialTarget == null) {
            return false;
        } else if (!predicate.test(this.mob, potentialTarget)) {
            return false;
        } else if (!this.mob.isWithinHomeRadius(potentialTarget.blockPosition())) {
            return false;
        } else {
            if (this.checkLineOfSight) {
                // One cooldown and cached result serve every candidate, so a verdict for one
                // target applies to others until the cooldown reaches 0.
                --this.retargetCooldown;
                if (this.retargetCooldown <= 0) {
                    this.sightState = 0;
                }

                if (this.sightState == 0) {
                    this.sightState = this.hasLineOfSight(potentialTarget) ? 1 : 2;
                }

                if (this.sightState == 2) {
                    return false;
                }
            }

            return true;
        }
    }

    public TargetGoal(EquippedMob mob, boolean countsFailures) {
        // Line-of-sight path checks are off by default.
        this(mob, countsFailures, false);
    }

    public TargetGoal(EquippedMob mob, boolean countsFailures, boolean checkLineOfSight) {
        this.mob = mob;
        this.countsFailures = countsFailures;
        this.checkLineOfSight = checkLineOfSight;
    }
}
