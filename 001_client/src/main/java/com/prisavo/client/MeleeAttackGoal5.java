/*
 * Goal for a raider that has an attacking target and is waiting for a raid. While the target is
 * beyond maxDistance, the raider only watches it. Once the target is within range, tick makes the
 * raider aggressive. Both stop and reset copy the target as anger target onto raiders matching
 * targetPredicate within an 8-block box, and stop also makes them aggressive.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.List;

public final class MeleeAttackGoal5 extends Goal {
    public final AbstractRaider owner;
    private final AbstractRaider mob;
    private final float maxDistanceSq;
    /**
     * Accepts raiders up to 8 blocks away without needing line of sight.
     */
    public final TargetPredicate targetPredicate = TargetPredicate.createAny().withMaxDistance(8.0).withoutLineOfSight().withoutDistanceScaling();

    @Override
    public void tick() {
        LivingEntity livingEntity = this.mob.getAttackingTarget();
        if (livingEntity != null) {
            // Squared distances avoid a square root: maxDistance 4 gives maxDistanceSq 16.
            if (this.mob.distanceToSqr(livingEntity) > this.maxDistanceSq) {
                this.mob.getLookControl().setLookAt(livingEntity, 30.0f, 30.0f);
                // One chance in 50 per tick while the target is out of range.
                if (AbstractRaider.getRandomForRaid(this.mob).nextInt(50) == 0) {
                    this.mob.dropDefaultLoot();
                }
            } else {
                this.mob.setAggressive(true);
            }
            super.tick();
        }
    }

    /**
     * Storing the square lets tick compare against distanceToSqr directly.
     */
    public MeleeAttackGoal5(AbstractRaider owner, AbstractIllager mob, float maxDistance) {
        this.owner = owner;
        this.mob = mob;
        this.maxDistanceSq = maxDistance * maxDistance;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public void stop() {
        super.stop();
        LivingEntity livingEntity = this.mob.getAttackingTarget();
        if (livingEntity != null) {
            List<AbstractRaider> list = this.mob.level.getNearbyEntities(AbstractRaider.class, this.targetPredicate, this.mob, this.mob.getBoundingBox().inflate(8.0, 8.0, 8.0));
            for (AbstractRaider raider : list) {
                raider.setAngerTargetInternal(livingEntity);
                raider.setAggressive(true);
            }
            this.mob.setAggressive(true);
        }
    }

    @Override
    public boolean canUse() {
        LivingEntity livingEntity = this.mob.getAngerTarget();
        // True only when there is no raid, the raider waits for one, it has an attacking target,
        // is not yet aggressive, and its anger target is not a player.
        return !(this.mob.getRaid() != null || !AbstractRaider.isWaitingForRaid(this.mob) || this.mob.getAttackingTarget() == null || this.mob.isAggressive() || livingEntity != null && livingEntity.getType() == EntityType.PLAYER);
    }

    @Override
    public void reset() {
        super.reset();
        // Navigation halts before nearby raiders take over the attacking target, which may be null
        // here.
        this.mob.getRootNavigation().stop();
        List<AbstractRaider> list = this.mob.level.getNearbyEntities(AbstractRaider.class, this.targetPredicate, this.mob, this.mob.getBoundingBox().inflate(8.0, 8.0, 8.0));
        for (AbstractRaider raider : list) {
            raider.setAngerTargetInternal(this.mob.getAttackingTarget());
        }
    }
}
