package com.prisavo.client;

import java.util.Random;

/**
 * A creature that lives in water (the squid and the dolphin kinds). It breathes under water, as
 * its SMALL creature kind says, and out of water it loses one unit of air per tick and then
 * drowns like a land creature under water.
 */
public abstract class AbstractMonster extends RangedMob {

    public AbstractMonster(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Category getMobType() {
        return Category.SMALL;
    }

    @Override
    public void aiTickBase() {
        // The air before the living tick; the living tick refills it, which only holds in water.
        int air = this.getAirSupply();
        super.aiTickBase();
        this.handleAirSupply(air);
    }

    public void handleAirSupply(int air) {
        if (this.isAlive() && !this.isInWaterOrBubble()) {
            this.setAirSupply(air - 1);
            if (this.getAirSupply() == -20) {
                this.setAirSupply(0);
                this.damage(DamageSource.DROWN, 2.0F);
            }
        }
    }

    /**
     * Water creatures spawn only where the block at pos is water.
     */
    public static boolean checkSpawnRules(EntityType entityType, WorldAccessor2 world, MobSpawnReason reason, BlockPos pos, Random random) {
        return world.getBlockState(pos).isInTag(FluidTags.water);
    }
}
