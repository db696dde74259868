/*
 * Target goal for an Enderman. canUse finds the nearest player within follow range for which
 * isLookingAtPlayer holds and holds them as pending. start sets a five-tick delay and makes the
 * mob scream. While a player is pending, the goal continues only while isLookingAtPlayer still
 * holds and the mob turns to face them; when the delay ends the pending player becomes the target
 * and the parent goal starts. From then on, tick teleports away from a target that is close and
 * looking, or toward a far one unseen for a while.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class TargetHuntGoal extends NearestAttackableTargetGoal
{
    /**
     * Chosen by canUse, promoted to target once the delay ends, and cleared on stop.
     */
    private Player pendingTarget;
    private int unseenTicks;
    private final TargetPredicate targetSelector;
    private final TargetPredicate selector;
    private int cooldown;
    private final Enderman mob4;
    
    @Override
    public void start() {
        this.cooldown = 5;
        this.unseenTicks = 0;
        this.mob4.setScreaming();
    }
    
    @Override
    public void stop() {
        this.pendingTarget = null;
        super.stop();
    }
    
    @Override
    public boolean canUse() {
        this.pendingTarget = this.mob4.level.findNearestPlayerExcluding(this.selector, this.mob4);
        return this.pendingTarget != null;
    }
    
    @Override
    public void tick() {
        if (this.mob4.getAttackingTarget() == null) {
            // Clears the goal's target when the mob has no attacking target.
            super.setTarget((LivingEntity)null);
        }
        if (this.pendingTarget != null) {
            // Pre-decrement from 5 reaches 0 on the fifth tick, when the pending player is
            // promoted.
            if (--this.cooldown <= 0) {
                this.target = this.pendingTarget;
                this.pendingTarget = null;
                super.start();
            }
        }
        else {
            if (this.target != null && !this.mob4.isScreaming()) {
                if (this.mob4.isLookingAtPlayer((Player)this.target)) {
                    // Squared distances: 16 is 4 blocks and 256 is 16 blocks.
                    if (this.target.distanceToSqr(this.mob4) < 16.0) {
                        this.mob4.teleportRandomly();
                    }
                    this.unseenTicks = 0;
                }
                else if (this.target.distanceToSqr(this.mob4) > 256.0 && this.unseenTicks++ >= 30 && this.mob4.teleportTowardsTarget(this.target)) {
                    this.unseenTicks = 0;
                }
            }
            super.tick();
        }
    }
    
    @Override
    public boolean canContinueToUse() {
        if (this.pendingTarget != null) {
            if (!this.mob4.isLookingAtPlayer(this.pendingTarget)) {
                return false;
            }
            this.mob4.lookAt(this.pendingTarget, 10.0f, 10.0f);
            return true;
        }
        else {
            // Once promoted, the target is kept while the hostile selector, which ignores line of
            // sight, accepts it; otherwise the parent decides.
            if (this.target != null && this.targetSelector.test(this.mob4, this.target)) {
                return true;
            }
            return super.canContinueToUse();
        }
    }
    
    public TargetHuntGoal(final Enderman mob, @Nullable final Predicate targetPredicate) {
        super(mob, Player.class, 10, false, false, targetPredicate);
        this.targetSelector = TargetPredicate.createHostile().withoutLineOfSight();
        this.mob4 = mob;
        // The distance limit is the follow range read at construction, and the extra test is
        // isLookingAtPlayer on the candidate.
        this.selector = TargetPredicate.createHostile().withMaxDistance(this.getFollowRange()).withPredicate(entity -> mob.isLookingAtPlayer((Player)entity));
    }
}
