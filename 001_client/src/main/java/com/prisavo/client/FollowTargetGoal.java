/*
 * Moves a mob to a spot at least as far from the nearest matching entity as it already stands.
 * canUse finds that target through pathFinder inside an inflated bounding box, asks PathSearchUtil
 * for a position, rejects it if it is closer to the target than the mob, and builds a path to it.
 * start gives that stored path to the navigator, tick picks a speed from the distance to the
 * target, and the goal runs until the navigator is done. canUse must succeed before start and
 * tick, since they read the path and target it sets.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.function.Predicate;

public class FollowTargetGoal <T extends LivingEntity> extends Goal {

    public final Class<T> targetClass;
    private final double speed;
    private final double slowSpeed;
    public final Predicate<? super T> predicate;
    public final Predicate<? super T> condition;
    private final TargetPredicate pathFinder;
    public final RangedMob mob;
    public final float maxDistance;
    private final PathNavigator navigator;
    public Path3 path;
    public LivingEntity target;

    /**
     * Accepts every entity of the class and uses EntityPredicates.IS_VISIBLE_TARGET as the
     * condition.
     */
    public FollowTargetGoal(RangedMob entityToFollow, Class<T> classToFind, float maxDistance, double speed, double slowSpeed) {
        this(entityToFollow, classToFind, (e) -> {
            return true;
        }, maxDistance, speed, slowSpeed, EntityPredicates.IS_VISIBLE_TARGET);
    }

    public FollowTargetGoal(RangedMob entityToFollow, Class<T> classToFind, float maxDistance, double speed, double slowSpeed, Predicate<? super T> condition) {
        this(entityToFollow, classToFind, (e) -> {
            return true;
        }, maxDistance, speed, slowSpeed, condition);
    }

    public FollowTargetGoal(RangedMob mob, Class<T> classToFind, Predicate<? super T> predicate, float maxDistance, double speed, double slowSpeed, Predicate<? super T> condition) {
        this.mob = mob;
        this.targetClass = classToFind;
        this.predicate = predicate;
        this.maxDistance = maxDistance;
        this.speed = speed;
        this.slowSpeed = slowSpeed;
        this.condition = condition;
        this.navigator = mob.getRootNavigation();
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
        // The condition is tested before predicate, so with the default always-true predicate only
        // the condition filters candidates.
        this.pathFinder = TargetPredicate.createHostile().withMaxDistance(maxDistance).withPredicate(((Predicate<T>) condition).and(predicate));
    }

    @Override
    public boolean canContinueToUse() {
        return !this.navigator.isDone();
    }

    @Override
    public void start() {
        this.navigator.moveTo(this.path, this.speed);
    }

    @Override
    public void stop() {
        // Only the target is cleared; path keeps its last value until the next successful canUse
        // overwrites it.
        this.target = null;
    }

    @Override
    public boolean canUse() {
        // The box grows by maxDistance horizontally but only 3 blocks vertically. pathFinder in
        // findNearestEntity does all the selection.
        this.target = this.mob.level.findNearestEntity(this.targetClass, this.pathFinder, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ(), this.mob.getBoundingBox().inflate((double)this.maxDistance, 3.0D, (double)this.maxDistance));
        if (this.target == null) {
            return false;
        } else {
            Vector3 finalPos;
            // The 16 and 7 go to PathSearchUtil along with the target's position; a null result
            // keeps the goal from starting.
            if ((finalPos = PathSearchUtil.findPathWithJump(this.mob, 16, 7, target.position())) == null) {
                return false;
            }

            // The chosen position must not be closer to the target than the mob already is
            if (target.distanceSquaredTo(finalPos.x, finalPos.y, finalPos.z) < target.distanceToSqr(mob)) return false;
            this.path = this.navigator.createPath(finalPos.x, finalPos.y, finalPos.z, 0);
            return this.path != null;
        }
    }

    /**
     * Sets the root navigation's speed modifier on each tick; squared distance is compared, so a
     * target 5 blocks away gives 25, below 49, and slowSpeed, while one 10 blocks away gives 100
     * and speed.
     */
    @Override
    public void tick() {
        // Within 7 blocks of the target the slow speed is used
        if (mob.distanceToSqr(this.target) < 49) {
            mob.getRootNavigation().setSpeedModifier(this.slowSpeed);
        }
        else {
            mob.getRootNavigation().setSpeedModifier(this.speed);
        }
    }
}
