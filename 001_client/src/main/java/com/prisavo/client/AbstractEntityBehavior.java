/*
 * Goal base that gives a Fox two checks. The first is whether any living entity matching a hostile
 * target query is near it. The second is whether the block at its feet is inside build height with
 * non-negative pathfinding favour.
 */
package com.prisavo.client;

import java.util.Objects;

public abstract class AbstractEntityBehavior extends Goal {
    public final Fox world;
    private final TargetPredicate playerFinder;

    public boolean hasNearbyTarget() {
        // The box inflated by 12, 6 and 12 bounds the candidates; the predicate also caps distance
        // at 12 and ignores line of sight.
        if(!this.world.level.getTargets(LivingEntity.class, this.playerFinder, this.world, this.world.getBoundingBox().inflate(12.0D, 6.0D, 12.0D)).isEmpty()) {
            return true;
        }
        return false;
    }

    public AbstractEntityBehavior(Fox mag) {
        this.world = mag;
        TargetPredicate targetpredicate = TargetPredicate.createHostile().withMaxDistance(12.0D).withoutLineOfSight();
        Fox mob = this.world;
        // A null Fox fails here with a NullPointerException before the filter is built.
        Objects.requireNonNull(mob);
        this.playerFinder = targetpredicate.withPredicate(new TargetableEntityFilter(mob));
    }

    public boolean hasLineOfSightToTarget() {
        BlockPos blockpos = new BlockPos(this.world.getX(), this.world.getBoundingBox().minY, this.world.getZ());
        if(!this.world.level.isOutsideBuildHeight(blockpos) && this.world.getPathfindingFavor(blockpos) >= 0.0F) {
            return true;
        }
        return false;
    }

}
