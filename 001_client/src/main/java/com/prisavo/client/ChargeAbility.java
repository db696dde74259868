/*
 * Runs a charge toward a target point and returns the entity to the holding phase when no target
 * is set or once a short tick counter runs out. begin clears both the target and the counter, so
 * setTarget has to be called after begin. getSpeed always reports 3.0.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChargeAbility extends AbstractAbility {
    private static final Logger LOGGER = LogManager.getLogger();

    private static final int MAX_CHARGE_TICKS = 10;
    private int chargeTicks;

    private Vector3 target;

    public ChargeAbility(EnderDragon entity) {
        super(entity);
    }

    @Override
    public DragonPhase getType() {
        return AbilityType.CHARGE_PHASE;
    }

    @Override
    public void begin() {
        this.target = null;
        this.chargeTicks = 0;
    }

    @Override
    public void tick() {
        if (this.target == null) {
            LOGGER.warn("Aborting charge player as no target was set.");
            this.entity.getPhaseManager().setPhase(AbilityType.HOLDING_PHASE);
        } else {
            // The counter starts only when the distance check below bumps it from 0. After that,
            // the post-increment here adds one each tick and the near, far, grounded or collision
            // case adds another. The phase ends on the tick that starts with the count at 10 or
            // more.
            if (this.chargeTicks > 0 && this.chargeTicks++ >= MAX_CHARGE_TICKS) {
                this.entity.getPhaseManager().setPhase(AbilityType.HOLDING_PHASE);
            } else {
                double distAware;
                // A squared distance under 100 means within 10 units, and over 22500 means beyond
                // 150 units.
                if ((distAware = this.target.distanceSquaredTo(this.entity.getX(), this.entity.getY(), this.entity.getZ())) < 100.0D || distAware > 22500.0D || this.entity.onGround || this.entity.verticalCollision) {
                    ++this.chargeTicks;
                }
            }
        }
    }

    public void setTarget(Vector3 targetPos) {
        this.target = targetPos;
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.target;
    }

    @Override
    public float getSpeed() {
        return 3.0F;
    }
}
