/*
 * A targeting goal that, when a random roll allows, searches for the nearest entity of targetClass
 * around the mob and reports itself usable if one was found. canUse delegates to canUse2, which
 * rolls against randomInterval and then calls findTarget, which stores the result in target. reset
 * passes that target to the mob as its anger target before running the parent's reset.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class NearestAttackableTargetGoal extends TargetGoal {

    public final Class targetClass;
    public TargetPredicate targetConditions;
    public final int randomInterval;
    public LivingEntity target;

    public void setTarget(@Nullable LivingEntity pTarget) {
        target = pTarget;
    }

    public NearestAttackableTargetGoal(EquippedMob pMob, Class pTargetType, int pRandomInterval, boolean pMustSee, boolean pMustReach, @Nullable Predicate<LivingEntity> pTargetPredicate) {
        super(pMob, pMustSee, pMustReach);
        targetClass = pTargetType;
        randomInterval = pRandomInterval;
        setFlags(EnumSet.of(GoalFlag.TARGET));
        // Built once here, so the maximum distance is the follow range as it was at construction,
        // while getSearchBox reads the current follow range.
        targetConditions = TargetPredicate.createHostile().withMaxDistance(getFollowRange()).withPredicate(pTargetPredicate);
    }

    public void findTarget() {
        // Players go through the level's player lookup. Any other class is listed inside the
        // search box and the nearest one passing targetConditions is picked from the mob's
        // position.
        if (targetClass != Player.class && targetClass != ServerSidePlayer.class) {
            target = mob.level.findNearest(mob.level.getEntitiesOfClass(targetClass, getSearchBox(getFollowRange()), (Predicate<LivingEntity>) entity -> true),
                    targetConditions, mob, mob.getX(), mob.getY(), mob.getZ());
        } else {
            target = mob.level.findNearestPlayer(targetConditions, mob, mob.getX(), mob.getY(), mob.getZ());
        }

    }

    @Override
    public void reset() {
        mob.setAngerTargetInternal(target);
        super.reset();
    }

    public BoundingBox getSearchBox(double pDistance) {
        // The box grows by the distance along x and z but only by 4 along y.
        return mob.getLevelData().inflate(pDistance, 4D, pDistance);
    }

    public NearestAttackableTargetGoal(EquippedMob pMob, Class pTargetType, boolean pMustSee, boolean pMustReach) {
        this(pMob, pTargetType, 10, pMustSee, pMustReach, null);
    }

    public NearestAttackableTargetGoal(EquippedMob pMob, Class pTargetType, boolean pMustSee) {
        this(pMob, pTargetType, pMustSee, false);
    }

    /**
     * The goal starts by searching for a target (canUse2, where this family writes its start
     * check); the subclasses refine that search.
     */
    @Override
    public boolean canUse() {
        return this.canUse2();
    }

    /**
     * Once running, the goal keeps its target while the chase check of TargetGoal holds.
     */
    @Override
    public boolean canContinueToUse() {
        return super.canUse();
    }

    @Override
    public boolean canUse2() {
        // With the default interval of 10, a search runs on about one call in ten; with an
        // interval of 0 or less, every call searches.
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) {
            return false;
        } else {
            findTarget();
            if (target != null) {
                return true;
            }
        }
        return false;
    }
}
