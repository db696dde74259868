package com.prisavo.client;

import java.util.List;

/**
 * When a raider in a raid has a target, the raiders of the same raid around it that have none
 * take that target too. It moves nothing, so it claims no flag.
 */
public final class AlertAllyGoal extends Goal {
    // Plain reach of the alert, in blocks on each axis.
    private static final double ALERT_RANGE = 16.0D;

    private final AbstractRaider raider;
    private final TargetPredicate allies = TargetPredicate.createAny().withMaxDistance(ALERT_RANGE);

    public AlertAllyGoal(AbstractRaider raider) {
        this.raider = raider;
    }

    @Override
    public boolean canUse() {
        // The alert goes out on about one call in ten (a plain value), not on every tick.
        return this.raider.isInRaid() && this.raider.getAttackingTarget() != null && this.raider.getRandom().nextInt(10) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return false;
    }

    @Override
    public void start() {
        LivingEntity target = this.raider.getAttackingTarget();
        FireworkSite raid = this.raider.getRaid();
        List<AbstractRaider> list = this.raider.level.getNearbyEntities(AbstractRaider.class, this.allies, this.raider, this.raider.getBoundingBox().inflate(ALERT_RANGE, ALERT_RANGE, ALERT_RANGE));
        for (AbstractRaider ally : list) {
            if (ally.getRaid() == raid && ally.getAttackingTarget() == null) {
                ally.setAngerTargetInternal(target);
            }
        }
        super.start();
    }
}
