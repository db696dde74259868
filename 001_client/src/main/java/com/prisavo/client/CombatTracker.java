package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Keeps the damage a living entity has taken in its current fight: the sources, in order, so
 * that its death message names the last one. A fight starts with the first recorded hit and ends
 * when the entity dies or has taken no damage for a while (recheckStatus); the entity hears of
 * both through onEnterCombat/onLeaveCombat.
 */
public final class CombatTracker implements PairReader {
    // Plain value: a fight ends after 5 seconds (100 ticks) without damage.
    private static final int COMBAT_TIMEOUT = 100;
    private final LivingEntity mob;
    private final List<DamageSource> sources = Lists.newArrayList();
    private int lastDamageTime;
    private int combatStartTime;
    private int combatEndTime;
    private boolean inCombat;

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    /**
     * Records one hit: its source, the health before it and the damage dealt. The first hit of a
     * fight starts it.
     */
    public void recordDamage(DamageSource source, float healthBefore, float damage) {
        this.recheckStatus();
        this.sources.add(source);
        this.lastDamageTime = this.mob.tickCount;
        if (!this.inCombat && this.mob.isAlive()) {
            this.inCombat = true;
            this.combatStartTime = this.mob.tickCount;
            this.combatEndTime = this.combatStartTime;
            this.mob.onEnterCombat();
        }
    }

    /**
     * The death message of the last recorded source, or the generic one when nothing was
     * recorded.
     */
    public TextNode getDeathMessage() {
        DamageSource source = this.sources.isEmpty() ? DamageSource.GENERIC : this.sources.get(this.sources.size() - 1);
        return source.getDeathMessage(this.mob);
    }

    /**
     * Ends the fight when the entity is dead or has taken no damage for COMBAT_TIMEOUT ticks;
     * the recorded sources are then forgotten.
     */
    public void recheckStatus() {
        if (this.mob.tickCount - this.lastDamageTime > COMBAT_TIMEOUT || !this.mob.isAlive()) {
            boolean wasInCombat = this.inCombat;
            this.inCombat = false;
            this.combatEndTime = this.mob.tickCount;
            if (wasInCombat) {
                this.mob.onLeaveCombat();
            }
            this.sources.clear();
        }
    }

    @Override
    public LivingEntity getKey() {
        return this.mob;
    }

    /**
     * The id of the entity behind the last recorded hit; -1 (no entity) when the last source has
     * none or nothing was recorded.
     */
    public int getKillerId() {
        if (this.sources.isEmpty()) {
            return -1;
        }
        Entity killer = this.sources.get(this.sources.size() - 1).getTrueEntity();
        return killer == null ? -1 : killer.getId();
    }

    @Override
    public int getOriginZ() {
        return this.getKillerId();
    }

    @Override
    public int getIndex() {
        return this.getKillerId();
    }

    @Override
    public int getCount() {
        return this.getCombatDuration();
    }

    /**
     * How long the current (or last) fight has lasted, in ticks.
     */
    public int getCombatDuration() {
        return this.inCombat ? this.mob.tickCount - this.combatStartTime : this.combatEndTime - this.combatStartTime;
    }
}
