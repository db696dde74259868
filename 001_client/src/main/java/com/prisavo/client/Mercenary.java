package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The chested pack animal that walks in caravans: each one may follow a leader and be followed by
 * one other. Its strength (1 to 5) decides how hard it is for a wolf to catch, and its variant (0
 * to 3) picks its coat. Both are synced for the renderer and saved.
 */
public class Mercenary extends AbstractChestedHorse {
    private static final EntityData DATA_STRENGTH = EntityDataManager.defineId(Mercenary.class, EntityDataSerializers.integerSerializer);
    private static final EntityData DATA_VARIANT = EntityDataManager.defineId(Mercenary.class, EntityDataSerializers.integerSerializer);
    public static final int MAX_STRENGTH = 5;
    public static final int VARIANT_COUNT = 4;
    /**
     * Set when it has attacked; a goal that sees it clears it and ends.
     */
    public boolean attacking;
    @Nullable
    private Mercenary leader;
    @Nullable
    private Mercenary follower;

    public Mercenary(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(DATA_STRENGTH, 1);
        this.entityData.define(DATA_VARIANT, 0);
    }

    public int getStrength() {
        return (Integer) this.entityData.get(DATA_STRENGTH);
    }

    public void setStrength(int strength) {
        this.entityData.set(DATA_STRENGTH, Math.max(1, Math.min(MAX_STRENGTH, strength)));
    }

    public int getVariant() {
        return MathUtils.clamp((Integer) this.entityData.get(DATA_VARIANT), 0, VARIANT_COUNT - 1);
    }

    public void setVariant(int variant) {
        this.entityData.set(DATA_VARIANT, variant);
    }

    public void setAttackingFlag(boolean attacking) {
        this.attacking = attacking;
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag tag) {
        // Strength 1 to 3, or 1 to 5 one time in 25.
        int strength = this.random.nextFloat() < 0.04F ? 5 : 3;
        this.setStrength(1 + this.random.nextInt(strength));
        this.setVariant(this.random.nextInt(VARIANT_COUNT));
        return super.finalizeSpawn(level, difficulty, reason, spawnData, tag);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Strength", this.getStrength());
        tag.putInt("Variant", this.getVariant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        this.setStrength(tag.getInt("Strength"));
        super.readAdditionalSaveData(tag);
        this.setVariant(tag.getInt("Variant"));
    }

    /**
     * Joins the caravan behind the given leader.
     */
    public void linkLeader(Mercenary leader) {
        this.leader = leader;
        leader.follower = this;
    }

    /**
     * Leaves the caravan; the leader is free to take another follower.
     */
    public void clearLeader() {
        if (this.leader != null) {
            this.leader.follower = null;
        }
        this.leader = null;
    }

    public boolean hasLeader() {
        return this.leader != null;
    }

    public boolean hasFollower() {
        return this.follower != null;
    }

    @Nullable
    public Mercenary getLeader() {
        return this.leader;
    }
}
