package com.prisavo.client;

import java.util.List;

public final class NearbyAlertGoal extends Goal
{
    /** The mob the AI task was assigned to. */
    private final EquippedMob mob;

    /**
     * If true, nearby mobs of the same type are reset as well when this goal starts.
     */
    private final boolean alertsAllies;
    private int lastTick;

    /** Vertical range used when searching for allies. */
    private final static int lastSeenTime = 10;

    /**
     * @param mob the mob the AI task was assigned to.
     * @param alertsAllies if true, nearby mobs of the same type are reset as well when this goal starts.
     */
    public NearbyAlertGoal(final EquippedMob mob, final boolean alertsAllies)
    {
        this.mob = mob;
        this.alertsAllies = alertsAllies;
    }

    @Override
    public boolean canUse()
    {
        return this.mob.level.getGameRules().getBoolean(GameRules.universalAnger) && this.hasRecentlySeenTarget();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        this.lastTick = this.mob.getLastHurtByMobTimestamp();
        AngerableMob angerable = (AngerableMob) this.mob;
        angerable.stopBeingAngry();

        if (this.alertsAllies)
        {
            this.findNearbyAllies().stream().filter(entity -> entity != this.mob).map(entity -> (AngerableMob) entity).forEach(AngerableMob::stopBeingAngry);
        }
        super.start();
    }

    /**
     * Whether the mob's target is a player and the mob was hurt after the hurt time stored at start.
     */
    private boolean hasRecentlySeenTarget()
    {
        return this.mob.getTarget() != null && this.mob.getTarget().getType() == EntityType.PLAYER && this.mob.getLastHurtByMobTimestamp() > this.lastTick;
    }

    /**
     * Queries all mobs of the same class that are within the follow range of the
     * mob this AI is attached to.
     *
     * @return A list of the allies.
     */
    private java.util.List<? extends EquippedMob> findNearbyAllies()
    {
        final double followRange = this.mob.getAttributeValue(Mobs.FOLLOW_RANGE);
        BoundingBox box = BoundingBox.unitCube(mob.blockPosition()).inflate(followRange, NearbyAlertGoal.lastSeenTime, followRange);
        return this.mob.level.getEntitiesOfClass(this.mob.getClass(), box, EntityPredicates.NOT_INVISIBLE);
    }
}
