package com.prisavo.client;

import java.util.EnumSet;
import java.util.List;

/**
 * Walks a raider in a raid to a raid banner lying nearby (AbstractRaider.validRaider) while its wave
 * has no leader yet; pickUpItem then makes it the wave's leader.
 */
public final class ApproachNearbyGoal extends Goal {
    // Plain search reach around the raider, in blocks.
    private static final double SEARCH_RANGE = 16.0D;
    // Plain walking speed factor.
    private static final double SPEED = 1.15D;

    public final AbstractRaider mob;
    private final AbstractRaider raider;

    public ApproachNearbyGoal(AbstractRaider mob, AbstractRaider raider) {
        this.mob = mob;
        this.raider = raider;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    private boolean needsLeader() {
        FireworkSite raid = this.raider.getRaid();
        return this.raider.isInRaid() && !raid.isOver() && raid.getWaveMember(this.raider.getWave()) == null && this.raider.getAttackingTarget() == null;
    }

    private List<Entity> findBanners() {
        return this.mob.level.getEntities(this.mob, this.mob.getBoundingBox().inflate(SEARCH_RANGE, 8.0D, SEARCH_RANGE),
                entity -> entity instanceof ItemEntity && AbstractRaider.validRaider.test((ItemEntity) entity));
    }

    @Override
    public boolean canUse() {
        // The search runs on about one call in ten (a plain value), not on every tick.
        if (!this.needsLeader() || this.mob.getRandom().nextInt(10) != 0) {
            return false;
        }
        List<Entity> banners = this.findBanners();
        if (banners.isEmpty()) {
            return false;
        }
        return this.mob.getNavigation().moveTo(banners.get(0), SPEED);
    }

    @Override
    public boolean canContinueToUse() {
        return this.needsLeader() && !this.mob.getNavigation().isDone();
    }

    @Override
    public void tick() {
        // The banner may have been taken or moved: keep heading for the nearest one left.
        if (this.mob.getNavigation().isDone()) {
            List<Entity> banners = this.findBanners();
            if (!banners.isEmpty()) {
                this.mob.getNavigation().moveTo(banners.get(0), SPEED);
            }
        }
        super.tick();
    }
}
